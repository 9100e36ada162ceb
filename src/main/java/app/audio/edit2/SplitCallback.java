/*
 * Completion handler for the asynchronous loop command started by SegmentViewModel.splitAudio,
 * handled the same way as the mix: code 0 sends event 9 and adds outputPath as a new segment. A
 * cancel (255) or any other failure sends event 10.
 */
package app.audio.edit2;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import android.util.Log;

public class SplitCallback implements ExecuteCallback {

    public final SegmentViewModel viewModel;

    @Override
    public void apply(long executionId, int returnCode) {
        // 0 = success, 255 = cancelled
        if (returnCode == 0) {
            Log.d("ffmpeg", "success " + executionId);
            Log.i("mobile-ffmpeg", "Async command execution completed successfully.");
            viewModel.notifier.sendEvent(9);
            // addSegment inserts after currentIndex and drops any later entries, so the history
            // branches from the segment currently selected.
            viewModel.addSegment(viewModel.outputPath);

        } else if (returnCode == 255) {
            Log.d("ffmpeg", " failure " + executionId);
            Log.i("mobile-ffmpeg", "Async command execution cancelled by user.");
            viewModel.notifier.sendEvent(10);
        } else {
            Log.d("ffmpeg", String.format("Async command execution failed with rc=%d.", returnCode));
            viewModel.notifier.sendEvent(10);
        }
    }
    public SplitCallback(SegmentViewModel viewModel)
    {
        this.viewModel = viewModel;
    }
}
