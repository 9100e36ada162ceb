// Stand-in for androidx.recyclerview.widget.ListUpdateCallback: a(pos, n) removed, c(pos, n)
// inserted, d(pos, n) changed.
package androidx.recyclerview.widget;

public interface ListUpdateCallback {
    void a(int position, int count);

    void c(int position, int count);

    void d(int position, int count);
}
