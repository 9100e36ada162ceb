// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: holds the orientation the
// RecyclerView stand-in lays its items out in (1 vertical, 0 horizontal).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    int orientation = 1;
    /** The orientation helper's state; kept as the orientation. */
    public int s = 1;

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(int orientation, boolean reverse) {
        E1(orientation);
    }

    /** setOrientation. */
    public void E1(int orientation) {
        this.orientation = orientation;
        this.s = orientation;
        if (b != null) {
            b.requestLayout();
        }
    }

    public void setAutoMeasureEnabled(boolean enabled) {
    }

    /** findLastVisibleItemPosition. */
    public int n1() {
        return b == null ? -1 : b.lastVisible();
    }
}
