// Stand-in for com.downloader.core.DefaultExecutorSupplier (PRDownloader, obfuscated a.e.i.b_2):
// b is the background executor, one thread.
package a.e.i;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class b_2 {

    public final Executor b = Executors.newSingleThreadExecutor();
}
