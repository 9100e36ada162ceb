/*
 * Progress callback for recording that throttles timer updates onto the UI thread and tells the
 * recorder whether to continue.
 */
package app.edit.dialogs;

import app.audio.SoundFile;

public class RecordingProgressListener implements SoundFile.ProgressListener {
    public final EditorFragment owner;

    public RecordingProgressListener(EditorFragment editorFragment) {
        owner = editorFragment;
    }

    // Refreshes the recording timer at most every few milliseconds.
    @Override
    public boolean reportProgress(double seconds) {
        final long now;
        now = owner.nowMillis();
        // An update happens only when more than 5 ms have passed since the previous one.
        // mRecordingStartMs is overwritten with each update time, so it acts as the last-update
        // stamp.
        if (now - owner.mRecordingStartMs > 5) {
            owner.mDurationSec = seconds;
            owner.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EditorFragment editorFragment = owner;

                    final double duration = editorFragment.mDurationSec;
                    // Example: 125.5 seconds gives min 2 and 5.5 leftover seconds, which %05.2f
                    // pads to 2:05.50.
                    final int min = (int) (duration / 60.0);
                    owner.mRecordingTimerView.setText(String.format("%d:%05.2f", min, Float.valueOf((float) (duration - ((double) (min * 60))))));
                }
            });
            owner.mRecordingStartMs = now;
        }
        // This flag turns false once CancelListener or SaveConfirmListener clears it.
        return owner.mRecordingKeepGoing;
    }
}
