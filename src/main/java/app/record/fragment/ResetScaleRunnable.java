/*
 * Sets the amplitude view back to full size and full opacity; AmplitudeObserver runs it at the end
 * of each pulse so the next pulse starts from scale 1.
 */
package app.record.fragment;

public class ResetScaleRunnable implements Runnable {
    public final RecordFragment fragment;

    public ResetScaleRunnable(RecordFragment recordingsFragment) {
        this.fragment = recordingsFragment;
    }

    @Override
    public void run() {
        this.fragment.amplitudeView.setScaleX(1.0f);
        this.fragment.amplitudeView.setScaleY(1.0f);
        this.fragment.amplitudeView.setAlpha(1.0f);
    }
}
