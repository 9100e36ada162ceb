// Stand-in for androidx.arch.core.executor.ArchTaskExecutor (obfuscated c.c.a.a.a_2): only the
// IO thread executor `d` is used.
package c.c.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class a_2 {
    public static final Executor d = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "arch_disk_io");
            thread.setDaemon(true);
            return thread;
        }
    });
}
