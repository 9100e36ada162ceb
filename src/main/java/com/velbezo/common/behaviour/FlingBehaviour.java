/*
 * Changes how an AppBarLayout reacts to nested scrolling. Each pre-scroll runs the normal handling
 * and records whether the last vertical step went down. Each fling then uses that flag to flip the
 * velocity's sign. When the target is a RecyclerView and the adjusted velocity is negative, its
 * first child goes through J; the fling is never reported as consumed.
 */
package com.velbezo.common.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class FlingBehaviour extends AppBarLayout.Behavior {

    public boolean scrollingDown;

    public FlingBehaviour() {
        super();
    }

    public FlingBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        AppBarLayout appBarLayout = (AppBarLayout) child;
        // Runs the default pre-scroll handling so the app bar collapses or expands as usual.
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
        // A dy of 0 leaves scrollingDown false, the same as scrolling up.
        scrollingDown = dy > 0;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        AppBarLayout appBarLayout = (AppBarLayout) child;
        // invert the fling when it runs against the last scroll direction
        if (velocityY > 0f && !scrollingDown || velocityY < 0f && scrollingDown) {
            velocityY = velocityY * -1;
        }
        // Because of the flip, a negative velocity here means the last pre-scroll had a dy of 0 or
        // less.
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final RecyclerView.ViewHolder holder = RecyclerView.J(firstChild);
            if (holder != null) {
                holder.e();
            }
        }
        return false;
    }
}
