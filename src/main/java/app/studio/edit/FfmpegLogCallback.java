/*
 * Maps the return code of an asynchronous ffmpeg run onto StudioEditViewModel.exportState, posting
 * 3 for code 0 and 4 for everything else. Code 255 is logged as a user cancel. Unlike the file
 * callbacks, it changes no segment.
 */
package app.studio.edit;

import a.c.a.b_2;

import android.util.Log;

import com.arthenica.mobileffmpeg.Config;

public class FfmpegLogCallback implements b_2 {
    public final StudioEditViewModel viewModel;


    @Override
    public void a(long executionId, int returnCode) {
        if (returnCode == 0) {

            Log.i("ffmpeg", "Async command execution completed successfully.");
            viewModel.exportState.setValue(3);
        } else if (returnCode == 255) {
            Log.i("ffmpeg", "Async command execution cancelled by user.");
            viewModel.exportState.setValue(4);
        }else {
            viewModel.exportState.setValue(4);
            // Only a failure that is not a cancel logs the output of Config.b() together with the
            // return code.
            Log.i("ffmpeg", "  msg="+ Config.b() + String.format("   Async command execution failed with rc=%d.", returnCode));
        }
    }


    public FfmpegLogCallback(StudioEditViewModel viewModel) {

        this.viewModel = viewModel;
    }
}
