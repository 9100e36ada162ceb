// Stand-in for com.google.android.material.appbar.AppBarLayout: a vertical LinearLayout that can
// be scrolled up by up to getTotalScrollRange() (its Behavior does it on nested pre-scroll) and
// tells its offset listeners (c_2) the offset. ScrollingViewBehavior puts a sibling below it.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<c_2> listeners = new ArrayList<>();
    private int offset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    /** addOnOffsetChangedListener. */
    public void a(c_2 listener) {
        listeners.add(listener);
    }

    /** How far the children can scroll off: each child's height above its minimum height. */
    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            range += Math.max(0, child.getHeight() - child.getMinimumHeight());
        }
        return range;
    }

    void setOffset(int newOffset) {
        newOffset = Math.max(-getTotalScrollRange(), Math.min(0, newOffset));
        if (newOffset != offset) {
            offsetTopAndBottom(newOffset - offset);
            offset = newOffset;
            for (c_2 listener : new ArrayList<>(listeners)) {
                listener.a(this, offset);
            }
        }
    }

    /** OnOffsetChangedListener. */
    public interface c_2 {
        void a(AppBarLayout appBarLayout, int verticalOffset);
    }

    public static class Behavior extends CoordinatorLayout.Behavior<View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed) {
            onNestedPreScroll(parent, child, target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
        }

        /** Scrolls the app bar by dy and reports what it took in consumed[1]. */
        public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed,
                int type) {
            AppBarLayout bar = (AppBarLayout) child;
            int before = bar.offset;
            bar.setOffset(before - dy);
            consumed[1] = before - bar.offset;
        }
    }

    /** `app:layout_behavior` of a scrolling sibling: measured to the height left under the app bar and laid out below it. */
    public static class ScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {
        public ScrollingViewBehavior() {
        }

        public ScrollingViewBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        private static AppBarLayout appBar(CoordinatorLayout parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof AppBarLayout) {
                    return (AppBarLayout) parent.getChildAt(i);
                }
            }
            return null;
        }

        @Override
        public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed,
                int parentHeightMeasureSpec, int heightUsed) {
            AppBarLayout bar = appBar(parent);
            if (bar == null || child.getLayoutParams().height != LayoutParams.MATCH_PARENT) {
                return false;
            }
            int height = Math.max(0, parent.getMeasuredHeight() - parent.getPaddingTop() - parent.getPaddingBottom()
                    - bar.getMeasuredHeight());
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            return true;
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
            AppBarLayout bar = appBar(parent);
            if (bar == null) {
                return false;
            }
            child.layout(child.getLeft(), bar.getBottom(), child.getRight(), bar.getBottom() + child.getMeasuredHeight());
            return true;
        }
    }
}
