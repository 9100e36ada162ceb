/*
 * Reports an asynchronous mobile-ffmpeg command's return code to the fragment's editor session.
 * Code 0 sends update(15) and adds outputPath as a segment; every other code sends update(16).
 */
package app.audio.edit3;

import android.util.Log;

import com.arthenica.mobileffmpeg.ExecuteCallback;

public class TrimCommandCallback implements ExecuteCallback {
    public final WaveformFragment fragment;

    public TrimCommandCallback(WaveformFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        // The notifier values differ from the convert and mix callbacks (15 and 16 instead of 12
        // and 13), while the segment handling is the same.
        if (returnCode == 0) {
            Log.d("ffmpeg", "success " + executionId);
            Log.i("mobile-ffmpeg", "Async command execution completed successfully.");
            this.fragment.editorSession.notifier.update(15);
            this.fragment.editorSession.addSegment(this.fragment.outputPath);
        } else {
            if (returnCode == 255) {
                Log.d("ffmpeg", " failure " + executionId);
                Log.i("mobile-ffmpeg", "Async command execution cancelled by user.");
                this.fragment.editorSession.notifier.update(16);
            } else {
                Log.d("ffmpeg", String.format("Async command execution failed with rc=%d.", returnCode));
                this.fragment.editorSession.notifier.update(16);
            }

        }
    }
}
