package app.download;

/**
 * Told on the main thread how many bytes of a download have arrived; total is -1 when the server
 * gives no length.
 */
public interface DownloadProgressCallback {
    void onProgress(long bytes, long total);
}
