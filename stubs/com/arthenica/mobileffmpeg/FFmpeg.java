// Stand-in for com.arthenica.mobileffmpeg.FFmpeg: executeAsync runs the system's `ffmpeg` binary with
// exactly the given arguments on a worker thread and hands its exit code to the callback on the main
// thread; listExecutions lists the executions still running.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final AtomicLong executionIds = new AtomicLong(3000);
    private static final List<FFmpegExecution> executions = new ArrayList<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static long executeAsync(final String[] arguments, final a.c.a.b_2 callback) {
        final FFmpegExecution execution = new FFmpegExecution(executionIds.incrementAndGet(), arguments);
        synchronized (executions) {
            executions.add(execution);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            int rc = run(arguments);
            synchronized (executions) {
                executions.remove(execution);
            }
            main.post(() -> callback.a(execution.executionId, rc));
        });
        return execution.executionId;
    }

    public static List<FFmpegExecution> listExecutions() {
        synchronized (executions) {
            return new ArrayList<>(executions);
        }
    }

    private static int run(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        for (String argument : arguments) {
            command.add(argument);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int rc;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectInput(new File("/dev/null")).start();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    output.write(buffer, 0, n);
                }
            }
            rc = process.waitFor();
        } catch (InterruptedException e) {
            rc = 255;
        } catch (Exception e) {
            Log.e("mobile-ffmpeg", "ffmpeg could not run", e);
            rc = 1;
        }
        Config.lastCommandOutput = output.toString();
        return rc;
    }
}
