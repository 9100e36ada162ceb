/*
 * Receives the end of an asynchronous ffmpeg run through a(executionId, returnCode) and writes the
 * outcome into the shared StudioEditViewModel. It changes the segment at viewModel.selectedIndex
 * and posts 9 on exportState for success or 10 for anything else. Because of this, selectedIndex
 * and outputPath must be set on the view model before the run finishes.
 */
package app.studio.edit;

import a.c.a.b_2;

import android.util.Log;

public class FfmpegFileBgCallback implements b_2 {


    /**
     * This is the same view model the screen uses; the callback reads selectedIndex and outputPath
     * from it and writes to segments and exportState.
     */
    public final StudioEditViewModel viewModel;



    @Override
    public void a(long executionId, int returnCode) {
        // Code 0 is success and 255 is cancel; any other code is a failure, reported like a cancel.
        if (returnCode == 0) {
            Log.d("ffmpeg", "success " + executionId);
            Log.i("mobile-ffmpeg", "Async command execution completed successfully.");
            // If selectedIndex is still -1 or out of range at this point, segments.get throws
            // before exportState is posted.
            viewModel.segments.get(viewModel.selectedIndex).setFilePath(viewModel.outputPath);
            viewModel.exportState.setValue(9);
        } else if (returnCode == 255) {
            Log.d("ffmpeg", " failure " + executionId);
            Log.i("mobile-ffmpeg", "Async command execution cancelled by user.");
            // The selected segment loses its background path, and observers get 10 instead of 9.
            viewModel.segments.get(viewModel.selectedIndex).setFilePathBG(null);
            viewModel.exportState.setValue(10);
        }else {
            Log.d("ffmpeg", String.format("Async command execution failed with rc=%d.", returnCode));
            viewModel.segments.get(viewModel.selectedIndex).setFilePathBG(null);
            viewModel.exportState.setValue(10);
        }

    }

    public FfmpegFileBgCallback( StudioEditViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
