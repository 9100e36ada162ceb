package app.download.task;

import app.download.DownloadFailCallback;
import app.download.DownloadProgressCallback;
import app.download.DownloadStartCallback;
import app.download.DownloadTaskListener;

/**
 * One queued download: the request's URL (directory), folder (subDirectory) and file name (name),
 * its listeners, its id (from those three), status and sequence number.
 */
public class DownloadTask {
    public DownloadProgressCallback progressListener;
    public DownloadFailCallback failListener;
    public DownloadStartCallback startListener;
    public DownloadTaskListener taskListener;
    public final String directory;
    public final String subDirectory;
    public final String name;
    public int id;
    public volatile a.e.h_2 status;
    public int taskId;

    public DownloadTask(DownloadRequest request) {
        this.directory = request.url;
        this.subDirectory = request.dirPath;
        this.name = request.fileName;
    }
}
