// Stand-in for androidx.recyclerview.widget.DividerItemDecoration: the behaviour is in c.u.b.r.
package androidx.recyclerview.widget;

import android.content.Context;

public class DividerItemDecoration extends c.u.b.r {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
