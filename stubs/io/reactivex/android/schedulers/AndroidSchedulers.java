// Stand-in for RxAndroid's io.reactivex.android.schedulers.AndroidSchedulers: mainThread() is a
// Scheduler whose workers post their tasks to a Handler on the main Looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = new Scheduler() {
        @Override
        public Worker createWorker() {
            return new MainWorker(new Handler(Looper.getMainLooper()));
        }
    };

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }

    static final class MainWorker extends Scheduler.Worker {
        private final Handler handler;
        private volatile boolean disposed;

        MainWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (disposed) {
                return Disposables.disposed();
            }
            Task task = new Task(handler, RxJavaPlugins.onSchedule(run));
            // Posted with this worker as token, so dispose() can drop every pending task at once.
            handler.postAtTime(task, this, SystemClock.uptimeMillis() + unit.toMillis(Math.max(delay, 0L)));
            if (disposed) {
                handler.removeCallbacks(task);
                return Disposables.disposed();
            }
            return task;
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    static final class Task implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable run;
        private volatile boolean disposed;

        Task(Handler handler, Runnable run) {
            this.handler = handler;
            this.run = run;
        }

        @Override
        public void run() {
            try {
                run.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacks(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
