// Stand-in for androidx.recyclerview.widget.ItemTouchHelper: the behaviour is in c.u.b.u.
package androidx.recyclerview.widget;

public class ItemTouchHelper extends c.u.b.u {
    public ItemTouchHelper(d_2 callback) {
        super(callback);
    }
}
