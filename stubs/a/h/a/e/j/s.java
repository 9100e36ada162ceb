// Stand-in for the tasks library's completion-listener holder (a.h.a.e.j.s): runs the listener on
// its executor once the task completes.
package a.h.a.e.j;

import java.util.concurrent.Executor;

public class s<T> {
    private final Executor executor;
    private final c_2<T> listener;

    public s(Executor executor, c_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void a(final h_2<T> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.a(task);
            }
        });
    }
}
