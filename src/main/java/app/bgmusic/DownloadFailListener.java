package app.bgmusic;

import app.download.DownloadFailCallback;
import app.util.AppUtils;

import com.velbezo.R;

/**
 * Fail callback for a download task: ends the progress and tells the user.
 */
public class DownloadFailListener implements DownloadFailCallback {

    public final SoundViewModel viewModel;

    public DownloadFailListener(SoundViewModel viewModel)  {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Exception error) {
        viewModel.loadingMore.set(false);
        AppUtils.showToast(viewModel.application, viewModel.application.getString(R.string.some_went_wrong), R.drawable.toast_bg_error);
    }
}
