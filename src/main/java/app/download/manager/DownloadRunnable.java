package app.download.manager;

import android.os.Handler;
import android.os.Looper;

import app.download.task.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one task: an HTTP GET of its URL into a temporary file beside the target, renamed to the
 * target when complete. The listeners hear of it on the main thread; the task leaves the manager's
 * map when it ends.
 */
public class DownloadRunnable implements Runnable {
    private final DownloadTask task;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.status = a.e.h_2.RUNNING;
        if (task.startListener != null) {
            main.post(task.startListener::onStart);
        }
        File target = new File(task.subDirectory, task.name);
        File temp = new File(task.subDirectory, task.name + ".temp");
        try {
            download(temp);
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot move the download to " + target);
            }
            task.status = a.e.h_2.COMPLETED;
            DownloadManager.getInstance().tasks.remove(task.id);
            if (task.taskListener != null) {
                main.post(task.taskListener::onDownloadComplete);
            }
        } catch (IOException e) {
            temp.delete();
            task.status = a.e.h_2.FAILED;
            DownloadManager.getInstance().tasks.remove(task.id);
            if (task.failListener != null) {
                main.post(() -> task.failListener.onError(e));
            }
        }
    }

    private void download(File temp) throws IOException {
        // timeouts and user agent as set up at the application's start
        a.e.m.a_2 settings = a.e.m.a_2.f;
        HttpURLConnection connection = (HttpURLConnection) new URL(task.directory).openConnection();
        connection.setReadTimeout(settings.a);
        connection.setConnectTimeout(settings.b);
        connection.setRequestProperty("User-Agent", settings.c);
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + task.directory);
            }
            long total = connection.getContentLengthLong();
            temp.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16384];
                long bytes = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    bytes += n;
                    if (task.progressListener != null) {
                        long now = bytes;
                        main.post(() -> task.progressListener.onProgress(now, total));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
