// Stand-in for androidx.recyclerview.widget.ListAdapter (obfuscated c.u.b.z): the list lives in
// the AsyncListDiffer `e`.
package c.u.b;

import androidx.recyclerview.widget.RecyclerView;

public abstract class z<T, VH extends RecyclerView.b0> extends RecyclerView.Adapter<VH> {
    /** mDiffer. */
    public final e_2<T> e;

    public z(q.d_2<T> callback) {
        this.e = new e_2<>(this, callback);
    }

    @Override
    public int getItemCount() {
        return e.f.size();
    }
}
