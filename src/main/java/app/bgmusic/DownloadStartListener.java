package app.bgmusic;

import app.download.DownloadStartCallback;

/**
 * Start callback for a download task: the picker shows its progress while the file downloads.
 */
public class DownloadStartListener implements DownloadStartCallback {

    public final SoundViewModel viewModel;

    public DownloadStartListener(SoundViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart() {
        viewModel.loadingMore.set(true);
    }
}
