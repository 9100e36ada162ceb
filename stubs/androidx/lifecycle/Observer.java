// Stand-in for androidx.lifecycle.Observer: the real-named observer; LiveData calls c.q.q.c, which
// hands on to onChanged.
package androidx.lifecycle;

public interface Observer<T> extends c.q.q<T> {
    void onChanged(T t);

    @Override
    default void c(T t) {
        onChanged(t);
    }
}
