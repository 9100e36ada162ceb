package app.download.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The downloader's executor supplier (a.e.i.b_2) with the pool that runs the download tasks.
 */
public class ExecutorHolder extends a.e.i.b_2 {
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
}
