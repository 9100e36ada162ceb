// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a FrameLayout whose children
// get CoordinatorLayout.LayoutParams; a child's `app:layout_behavior` class is created, may measure
// and lay out its child, and receives the nested pre-scroll and fling events of the scrolling views inside.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            Behavior behavior = ((LayoutParams) getChildAt(i).getLayoutParams()).behavior;
            if (behavior != null) {
                behavior.onMeasureChild(this, getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            Behavior behavior = ((LayoutParams) getChildAt(i).getLayoutParams()).behavior;
            if (behavior != null) {
                behavior.onLayoutChild(this, getChildAt(i), getLayoutDirection());
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        for (int i = 0; i < getChildCount(); i++) {
            Behavior behavior = ((LayoutParams) getChildAt(i).getLayoutParams()).behavior;
            if (behavior != null) {
                behavior.onNestedPreScroll(this, getChildAt(i), target, dx, dy, consumed);
            }
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        boolean handled = false;
        for (int i = 0; i < getChildCount(); i++) {
            Behavior behavior = ((LayoutParams) getChildAt(i).getLayoutParams()).behavior;
            if (behavior != null) {
                handled |= behavior.onNestedFling(this, getChildAt(i), target, velocityX, velocityY, consumed);
            }
        }
        return handled;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        Behavior behavior;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            String name = attrs == null ? null
                    : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_behavior");
            if (name != null) {
                try {
                    behavior = (Behavior) Class.forName(name.startsWith(".") ? context.getPackageName() + name : name)
                            .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
                }
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        /** Returns true when it measured child itself; otherwise the parent's measure stands. */
        public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed,
                int parentHeightMeasureSpec, int heightUsed) {
            return false;
        }

        /** Returns true when it laid child out itself; otherwise the parent's layout stands. */
        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }

        public void onNestedPreScroll(CoordinatorLayout parent, V child, View target, int dx, int dy, int[] consumed) {
        }

        public boolean onNestedFling(CoordinatorLayout parent, V child, View target, float velocityX, float velocityY,
                boolean consumed) {
            return false;
        }
    }
}
