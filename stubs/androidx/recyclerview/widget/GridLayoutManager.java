// Stand-in for androidx.recyclerview.widget.GridLayoutManager: a vertical LinearLayoutManager
// whose rows hold spanCount items.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }
}
