package app.download.manager;

import app.download.task.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The downloads in progress by id, and the counter that numbers them in the order queued.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();
    public final AtomicInteger counter = new AtomicInteger();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }
}
