// Stand-in for androidx.recyclerview.widget.DividerItemDecoration (obfuscated c.u.b.r): draws the
// divider drawable `a` after each item (below it when vertical, right of it when horizontal).
package c.u.b;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class r extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 1;

    /** mDivider. */
    public Drawable a;
    private final int orientation;

    public r(Context context, int orientation) {
        this.orientation = orientation;
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        a = attrs.getDrawable(0);
        attrs.recycle();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.y state) {
        if (a == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                int h = Math.max(1, a.getIntrinsicHeight());
                a.setBounds(child.getLeft(), child.getBottom() - h, child.getRight(), child.getBottom());
            } else {
                int w = Math.max(1, a.getIntrinsicWidth());
                a.setBounds(child.getRight() - w, child.getTop(), child.getRight(), child.getBottom());
            }
            a.draw(canvas);
        }
    }
}
