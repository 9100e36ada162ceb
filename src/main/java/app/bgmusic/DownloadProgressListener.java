package app.bgmusic;

/**
 * Progress callback for a download task, holding the view model that created it.
 */
public class DownloadProgressListener implements app.download.DownloadProgressCallback {

    public final SoundViewModel viewModel;

    public DownloadProgressListener(SoundViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
