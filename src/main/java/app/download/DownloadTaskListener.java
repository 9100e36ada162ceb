package app.download;

/**
 * Told on the main thread when the whole file is at the target path.
 */
public interface DownloadTaskListener {
    void onDownloadComplete();
}
