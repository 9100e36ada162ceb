// Stand-in for com.google.android.gms.tasks' task implementation (a.h.a.e.j.d0): o setResult,
// n setException, b the queue of completion listeners (b(listener) adds), q() hands the queue the
// completed task; a_2 is the activity-bound holder of listeners ("TaskOnStopCallback").
package a.h.a.e.j;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class d0<T> extends h_2<T> {
    public final Queue<T> b = new Queue<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public void o(T value) {
        synchronized (this) {
            complete = true;
            result = value;
        }
        b.a(this);
    }

    public void n(Exception failure) {
        synchronized (this) {
            complete = true;
            exception = failure;
        }
        b.a(this);
    }

    public void q() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        b.a(this);
    }

    @Override
    public synchronized boolean l() {
        return complete && exception == null;
    }

    @Override
    public synchronized <X extends Throwable> T i(Class<X> type) throws X {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public static class Queue<T> {
        private final List<s<T>> listeners = new ArrayList<>();

        public void b(s<T> listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        void a(h_2<T> task) {
            List<s<T>> due;
            synchronized (listeners) {
                due = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (s<T> listener : due) {
                listener.a(task);
            }
        }
    }

    public static class a_2 {
        public final List<WeakReference<?>> b = new ArrayList<>();

        public a_2(a.h.a.e.d.l.l.t0 fragment) {
            fragment.put("TaskOnStopCallback", this);
        }
    }
}
