// Stand-in for androidx.recyclerview.widget.RecyclerView: creates and binds one holder per adapter
// item, keeps the item views as children laid out in rows (linear) or cells (grid), and follows
// the adapter's notify calls. No scrolling or view recycling. Nested obfuscated names: b0
// ViewHolder base, e_2 Adapter with obfuscated callbacks, t Recycler, y State.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;

    private Adapter adapter;
    private LayoutManager layout;
    private final List<b0> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private int content;
    private int laidOutLast = -1;
    private float lastTouch = Float.NaN;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    /** getChildViewHolder: the holder whose item view this is. */
    public static ViewHolder J(View view) {
        if (view == null || !(view.getParent() instanceof RecyclerView)) {
            return null;
        }
        for (b0 holder : ((RecyclerView) view.getParent()).holders) {
            if (holder.itemView == view) {
                return holder instanceof ViewHolder ? (ViewHolder) holder : null;
            }
        }
        return null;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.c_4.views.remove(this);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.c_4.views.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        rebindAll();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        if (layout != null) {
            layout.b = this;
        }
        rebindAll();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setHasFixedSize(boolean fixed) {
    }

    /** addItemDecoration. */
    public void f(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    /** addOnScrollListener. */
    public void g(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** defaultOnMeasure. */
    public void n(int widthSpec, int heightSpec) {
        setMeasuredDimension(resolveSize(getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    /** The index of the last item shown in the scrolled window. */
    int lastVisible() {
        int i = getChildCount() - 1;
        while (i > 0 && (vertical() ? getChildAt(i).getTop() >= getScrollY() + getHeight()
                : getChildAt(i).getLeft() >= getScrollX() + getWidth())) {
            i--;
        }
        return i;
    }

    @Override
    public void scrollBy(int dx, int dy) {
        int by = vertical() ? dy : dx;
        int at = vertical() ? getScrollY() : getScrollX();
        int to = Math.max(0, Math.min(at + by, content - (vertical() ? getHeight() : getWidth())));
        if (to != at) {
            if (vertical()) {
                scrollTo(0, to);
            } else {
                scrollTo(to, 0);
            }
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this, vertical() ? 0 : to - at, vertical() ? to - at : 0);
            }
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? content : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? super.computeHorizontalScrollRange() : content;
    }

    private b0 create(int position) {
        b0 holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
        holder.type = adapter.getItemViewType(position);
        return holder;
    }

    private void bind(b0 holder, int position) {
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    /** notifyDataSetChanged: keeps holders whose view type still fits, rebinds every item. */
    void rebindAll() {
        if (adapter == null || layout == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            if (i < holders.size() && holders.get(i).type == adapter.getItemViewType(i)) {
                bind(holders.get(i), i);
                continue;
            }
            if (i < holders.size()) {
                removeViewAt(i);
                holders.remove(i);
            }
            b0 holder = create(i);
            holders.add(i, holder);
            addView(holder.itemView, i);
            bind(holder, i);
        }
        while (holders.size() > count) {
            holders.remove(count);
            removeViewAt(count);
        }
        requestLayout();
    }

    void itemsChanged(int start, int count) {
        for (int i = start; i < start + count && i < holders.size(); i++) {
            if (holders.get(i).type != adapter.getItemViewType(i)) {
                itemsRemoved(i, 1);
                itemsInserted(i, 1);
            } else {
                bind(holders.get(i), i);
            }
        }
    }

    void itemsInserted(int start, int count) {
        if (adapter == null || layout == null) {
            return;
        }
        for (int i = start; i < start + count; i++) {
            b0 holder = create(i);
            holders.add(i, holder);
            addView(holder.itemView, i);
            bind(holder, i);
        }
        renumber();
    }

    void itemsRemoved(int start, int count) {
        for (int i = 0; i < count && start < holders.size(); i++) {
            holders.remove(start).position = -1;
            removeViewAt(start);
        }
        renumber();
    }

    void itemMoved(int from, int to) {
        b0 holder = holders.remove(from);
        removeViewAt(from);
        holders.add(to, holder);
        addView(holder.itemView, to);
        renumber();
    }

    private void renumber() {
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
        requestLayout();
    }

    private int span() {
        return layout instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layout).spanCount) : 1;
    }

    private boolean vertical() {
        return !(layout instanceof LinearLayoutManager) || ((LinearLayoutManager) layout).orientation == 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null) {
            n(widthSpec, heightSpec);
        } else {
            layout.x0(null, null, widthSpec, heightSpec);
        }
    }

    /** Measures the items in rows of span() cells (columns when horizontal). */
    void measureItems(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / span();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, crossMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int main = 0, cross = 0, row = 0, rowCross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int mw = lp.leftMargin + lp.rightMargin, mh = lp.topMargin + lp.bottomMargin;
            if (vertical) {
                child.measure(getChildMeasureSpec(cellSpec, mw, lp.width), getChildMeasureSpec(free, mh, lp.height));
            } else {
                child.measure(getChildMeasureSpec(free, mw, lp.width), getChildMeasureSpec(cellSpec, mh, lp.height));
            }
            row = Math.max(row, vertical ? child.getMeasuredHeight() + mh : child.getMeasuredWidth() + mw);
            rowCross += vertical ? child.getMeasuredWidth() + mw : child.getMeasuredHeight() + mh;
            if (i % span() == span() - 1 || i == getChildCount() - 1) {
                main += row;
                cross = Math.max(cross, rowCross);
                row = 0;
                rowCross = 0;
            }
        }
        content = main + mainPad;
        int w = vertical ? cross + crossPad : main + mainPad;
        int h = vertical ? main + mainPad : cross + crossPad;
        setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        int max = Math.max(0, content - (vertical ? getHeight() : getWidth()));
        if (getScrollX() > max || getScrollY() > max) {
            scrollTo(vertical ? 0 : max, vertical ? max : 0);
        }
        int cell = (vertical ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom()) / span();
        int main = vertical ? getPaddingTop() : getPaddingLeft();
        int row = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int col = i % span();
            int x = (vertical ? getPaddingLeft() + col * cell : main) + lp.leftMargin;
            int y = (vertical ? main : getPaddingTop() + col * cell) + lp.topMargin;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            row = Math.max(row, vertical ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                    : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            if (col == span() - 1 || i == getChildCount() - 1) {
                main += row;
                row = 0;
            }
        }
        // As RecyclerView does, a layout that changes the items shown tells the scroll listeners (0, 0).
        if (lastVisible() != laidOutLast) {
            laidOutLast = lastVisible();
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this, 0, 0);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp) : new MarginLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, null);
        }
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, event)) {
                return true;
            }
        }
        float at = vertical() ? event.getY() : event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = at;
        }
        // a drag beyond the touch slop becomes a scroll of the list
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !Float.isNaN(lastTouch)
                && Math.abs(at - lastTouch) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, event)) {
                listener.onTouchEvent(this, event);
                return true;
            }
        }
        float at = vertical() ? event.getY() : event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !Float.isNaN(lastTouch)) {
            scrollBy((int) (lastTouch - at), (int) (lastTouch - at));
        }
        lastTouch = event.getActionMasked() == MotionEvent.ACTION_UP ? Float.NaN : at;
        return true;
    }

    /** ViewHolder base: itemView, a_5 and t are all the item view; e() is the adapter position. */
    public abstract static class b0 {
        public final View itemView;
        public final View a_5;
        public final View t;
        int position = -1;
        int type;

        public b0(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
            this.a_5 = itemView;
            this.t = itemView;
        }

        /** getAdapterPosition. */
        public final int e() {
            return position;
        }
    }

    public abstract static class ViewHolder extends b0 {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The adapter's observable: c_4 on every adapter. */
    public static class AdapterDataObservable {
        final List<RecyclerView> views = new ArrayList<>();

        /** notifyChanged. */
        public void b() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.rebindAll();
            }
        }

        /** notifyItemRangeChanged. */
        public void d(int start, int count) {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.itemsChanged(start, count);
            }
        }

        /** notifyItemRangeInserted. */
        public void e(int start, int count) {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.itemsInserted(start, count);
            }
        }

        /** notifyItemRangeRemoved. */
        public void f(int start, int count) {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.itemsRemoved(start, count);
            }
        }

        /** notifyItemMoved. */
        public void c(int from, int to) {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.itemMoved(from, to);
            }
        }
    }

    public abstract static class Adapter<VH extends b0> {
        public final AdapterDataObservable c_4 = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public void onBindViewHolder(VH holder, int position) {
            onBindViewHolder((ViewHolder) holder, position);
        }

        /** Raw subclasses override this form. */
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            c_4.b();
        }

        public final void notifyItemChanged(int position) {
            c_4.d(position, 1);
        }

        /** notifyItemChanged. */
        public final void g(int position) {
            c_4.d(position, 1);
        }

        public final void notifyItemInserted(int position) {
            c_4.e(position, 1);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            c_4.f(start, count);
        }

        public final void notifyItemMoved(int from, int to) {
            c_4.c(from, to);
        }
    }

    /** Adapter whose callbacks carry obfuscated names: j create, i bind, b count, e type, h attached. */
    public abstract static class e_2 extends Adapter<b0> {
        public abstract b0 j(ViewGroup parent, int viewType);

        public abstract void i(b0 holder, int position);

        public abstract int b();

        public int e(int position) {
            return 0;
        }

        public void h(RecyclerView recyclerView) {
        }

        @Override
        public final b0 onCreateViewHolder(ViewGroup parent, int viewType) {
            return j(parent, viewType);
        }

        @Override
        public final void onBindViewHolder(b0 holder, int position) {
            i(holder, position);
        }

        @Override
        public final int getItemCount() {
            return b();
        }

        @Override
        public final int getItemViewType(int position) {
            return e(position);
        }

        @Override
        public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
            h(recyclerView);
        }
    }

    /** Recycler. */
    public static class t {
    }

    /** State. */
    public static class y {
    }

    public abstract static class LayoutManager {
        /** The RecyclerView it lays out. */
        public RecyclerView b;

        /** onMeasure. */
        public void x0(t recycler, y state, int widthSpec, int heightSpec) {
            b.measureItems(widthSpec, heightSpec);
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas canvas, RecyclerView parent, y state) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
