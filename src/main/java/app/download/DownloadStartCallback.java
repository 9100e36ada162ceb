package app.download;

/**
 * Told on the main thread when a download task starts running.
 */
public interface DownloadStartCallback {
    void onStart();
}
