/*
 * Calls the fragment's resetWaveform with false when run; ShowPanelRunnable is the counterpart
 * that passes true.
 */
package app.audio.edit3;

public final class HidePanelRunnable implements Runnable {
    public final WaveformFragment fragment;

    public HidePanelRunnable(WaveformFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.resetWaveform(false);
    }
}
