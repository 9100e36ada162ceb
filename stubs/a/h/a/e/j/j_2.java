// Stand-in for com.google.android.gms.tasks.TaskExecutors (a.h.a.e.j.j_2): a = MAIN_THREAD, posts to
// the main looper.
package a.h.a.e.j;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class j_2 {
    public static final Executor a = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
}
