// Stand-in for androidx.recyclerview.widget.AsyncListDiffer (obfuscated c.u.b.e_2). Its callers
// write submitList out against these fields: a the adapter's update callback, b the config, e the
// list, f its read-only view, g the latest scheduled generation.
package c.u.b;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class e_2<T> {
    public final ListUpdateCallback a;
    public final AsyncDifferConfig<T> b;
    public List<T> e;
    public List<T> f = Collections.emptyList();
    public int g;

    public e_2(final RecyclerView.Adapter adapter, q.d_2<T> callback) {
        this.a = new ListUpdateCallback() {
            @Override
            public void a(int position, int count) {
                adapter.c_4.f(position, count);
            }

            @Override
            public void c(int position, int count) {
                adapter.c_4.e(position, count);
            }

            @Override
            public void d(int position, int count) {
                adapter.c_4.d(position, count);
            }
        };
        this.b = new AsyncDifferConfig<>(c.c.a.a.a_2.d, callback);
    }

    /** onCurrentListChanged: runs the commit callback, if any. */
    public void a(List<T> previousList, Runnable commitCallback) {
        if (commitCallback != null) {
            commitCallback.run();
        }
    }
}
