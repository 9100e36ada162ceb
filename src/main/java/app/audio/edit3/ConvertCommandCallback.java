/*
 * Reports the return code of an asynchronous mobile-ffmpeg run to the fragment's editor session.
 * On success it sends update(12) and registers the fragment's outputPath as a new segment; on any
 * other code it sends update(13).
 */
package app.audio.edit3;

import android.util.Log;

import com.arthenica.mobileffmpeg.ExecuteCallback;

public class ConvertCommandCallback implements ExecuteCallback {
    public final WaveformFragment fragment;

    public ConvertCommandCallback(WaveformFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        // Only return code 0 adds the output file. The 255 branch and the general failure branch
        // send the same notifier value and differ only in what they log.
        if (returnCode == 0) {
            Log.d("ffmpeg", "success " + executionId);
            Log.i("mobile-ffmpeg", "Async command execution completed successfully.");
            this.fragment.editorSession.notifier.update(12);
            this.fragment.editorSession.addSegment(this.fragment.outputPath);
        } else {
            if (returnCode == 255) {
                Log.d("ffmpeg", " failure " + executionId);
                Log.i("mobile-ffmpeg", "Async command execution cancelled by user.");
                this.fragment.editorSession.notifier.update(13);
            } else {
                Log.d("ffmpeg", String.format("Async command execution failed with rc=%d.", returnCode));
                this.fragment.editorSession.notifier.update(13);
            }

        }
    }
}
