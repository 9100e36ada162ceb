package app.download;

/**
 * Told on the main thread when a download fails; nothing is left at the target path.
 */
public interface DownloadFailCallback {
    void onError(Exception error);
}
