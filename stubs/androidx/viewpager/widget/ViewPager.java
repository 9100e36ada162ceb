// Stand-in for androidx.viewpager.widget.ViewPager: keeps the page objects of the current position and one
// on each side (the default offscreen limit), destroys the others, and shows only the current page's view;
// no swiping animation.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private static final int OFFSCREEN_PAGE_LIMIT = 1;
    private PagerAdapter mAdapter;
    private int mCurItem;
    private final ArrayList<Object> mItems = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> mPageChangeListeners = new ArrayList<>();
    private final ArrayList<OnAdapterChangeListener> mAdapterChangeListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = mAdapter;
        if (old != null) {
            old.unregisterDataSetObserver(mObserver);
            old.startUpdate(this);
            for (int i = 0; i < mItems.size(); i++) {
                if (mItems.get(i) != null) {
                    old.destroyItem(this, i, mItems.get(i));
                }
            }
            old.finishUpdate(this);
            mItems.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            populate();
        }
        for (OnAdapterChangeListener listener : new ArrayList<>(mAdapterChangeListeners)) {
            listener.onAdapterChanged(this, old, adapter);
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        v(item, true);
    }

    /** setCurrentItem(item, smoothScroll) */
    public void v(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.c() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.c() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(mPageChangeListeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListeners.add(listener);
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        mAdapterChangeListeners.add(listener);
    }

    void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.c();
        mAdapter.startUpdate(this);
        while (mItems.size() > count) {
            int last = mItems.size() - 1;
            Object item = mItems.remove(last);
            if (item != null) {
                mAdapter.destroyItem(this, last, item);
            }
        }
        while (mItems.size() < count) {
            mItems.add(null);
        }
        mCurItem = Math.max(0, Math.min(mCurItem, count - 1));
        for (int i = 0; i < count; i++) {
            boolean keep = Math.abs(i - mCurItem) <= OFFSCREEN_PAGE_LIMIT;
            if (keep && mItems.get(i) == null) {
                mItems.set(i, mAdapter.instantiateItem(this, i));
            } else if (!keep && mItems.get(i) != null) {
                mAdapter.destroyItem(this, i, mItems.set(i, null));
            }
        }
        if (count > 0) {
            mAdapter.setPrimaryItem(this, mCurItem, mItems.get(mCurItem));
        }
        mAdapter.finishUpdate(this);
        showCurrent();
    }

    private void showCurrent() {
        Object current = mCurItem < mItems.size() ? mItems.get(mCurItem) : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(current != null && mAdapter.isViewFromObject(child, current) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mAdapter != null) {
            showCurrent();
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }
}
