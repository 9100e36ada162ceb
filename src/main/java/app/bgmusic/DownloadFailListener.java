package app.bgmusic;

import app.download.DownloadFailCallback;

/**
 * Fail callback for a download task; the view model argument is not stored.
 */
public class DownloadFailListener implements DownloadFailCallback {

    public DownloadFailListener(SoundViewModel viewModel)  {

    }
}
