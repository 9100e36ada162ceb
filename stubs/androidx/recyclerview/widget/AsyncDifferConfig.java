// Stand-in for androidx.recyclerview.widget.AsyncDifferConfig: `a` the background executor the
// diff runs on, `b` the item callback.
package androidx.recyclerview.widget;

import java.util.concurrent.Executor;

public class AsyncDifferConfig<T> {
    public final Executor a;
    public final c.u.b.q.d_2<T> b;

    public AsyncDifferConfig(Executor background, c.u.b.q.d_2<T> callback) {
        this.a = background;
        this.b = callback;
    }
}
