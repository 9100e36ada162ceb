package app.bgmusic;

import app.download.DownloadStartCallback;

/**
 * Start callback for a download task; the view model argument is not stored.
 */
public class DownloadStartListener implements DownloadStartCallback {

    public DownloadStartListener(SoundViewModel viewModel) {

    }
}
