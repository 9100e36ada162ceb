// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (obfuscated c.u.b.u): q(holder, 2)
// selects a holder for dragging; the RecyclerView then hands its touch events here, the item
// view follows the finger, and on release the holder under the finger is offered to the
// callback's onMove before the drag ends with clearView (`d_2.a`).
package c.u.b;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class u {
    /** mCallback. */
    public final d_2 m;
    /** mRecyclerView. */
    public RecyclerView r;
    /** mVelocityTracker. */
    public VelocityTracker t;
    /** mDx, mDy. */
    public float h;
    public float i;
    private RecyclerView.ViewHolder selected;
    private float lastY = Float.NaN;

    public u(d_2 callback) {
        this.m = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.r = recyclerView;
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                return selected != null;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                onTouch(event);
            }
        });
    }

    /** select: actionState 2 starts dragging the holder, 0 ends the current drag. */
    public void q(RecyclerView.ViewHolder holder, int actionState) {
        if (selected != null) {
            RecyclerView.ViewHolder previous = selected;
            selected = null;
            m.a(r, previous);
        }
        if (holder != null && actionState != 0) {
            selected = holder;
            lastY = Float.NaN;
            r.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void onTouch(MotionEvent event) {
        if (t != null) {
            t.addMovement(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!Float.isNaN(lastY)) {
                    i += event.getY() - lastY;
                    selected.itemView.setTranslationY(i);
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // the item the dragged view's centre is over
                View view = selected.itemView;
                View under = null;
                for (int k = r.getChildCount() - 1; k >= 0 && under == null; k--) {
                    View child = r.getChildAt(k);
                    float x = view.getLeft() + view.getWidth() / 2f + view.getTranslationX();
                    float y = view.getTop() + view.getHeight() / 2f + view.getTranslationY();
                    if (child != view && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        under = child;
                    }
                }
                RecyclerView.ViewHolder target = RecyclerView.J(under);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && target != null && target != selected) {
                    m.onMove(r, selected, target);
                }
                q(null, 0);
                break;
            default:
                break;
        }
    }

    /** ItemTouchHelper.Callback: nothing is abstract, a callback that overrides nothing allows no moves. */
    public abstract static class d_2 {
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return 0;
        }

        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        /** getAbsoluteMovementFlags. */
        public int d(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return getMovementFlags(recyclerView, viewHolder);
        }

        /** clearView: puts the item view back in place. */
        public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0f);
            viewHolder.itemView.setTranslationY(0f);
        }
    }
}
