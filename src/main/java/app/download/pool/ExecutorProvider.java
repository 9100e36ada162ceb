package app.download.pool;

/**
 * Holds the downloader's executor supplier for the app's downloads.
 */
public class ExecutorProvider {
    private static final ExecutorProvider INSTANCE = new ExecutorProvider();

    public final a.e.i.b_2 holder = new ExecutorHolder();

    public static ExecutorProvider getInstance() {
        return INSTANCE;
    }
}
