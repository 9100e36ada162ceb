// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: holds one child; pulling
// down while the child is at its top starts a refresh (refreshing flag set, listener's a()).
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private h_2 listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(h_2 listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private float pullDistance() {
        return 64 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && isEnabled()
                && event.getY() - downY > pullDistance() / 4
                && (getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing
                && event.getY() - downY > pullDistance()) {
            refreshing = true;
            if (listener != null) {
                listener.a();
            }
        }
        return true;
    }

    /** OnRefreshListener under its obfuscated name: a() = onRefresh. */
    public interface h_2 {
        void a();
    }

    public interface OnRefreshListener extends h_2 {
        void onRefresh();

        @Override
        default void a() {
            onRefresh();
        }
    }
}
