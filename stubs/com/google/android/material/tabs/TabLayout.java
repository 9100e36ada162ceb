// Stand-in for com.google.android.material.tabs.TabLayout: a row of clickable tab labels. With
// setupWithViewPager it makes one tab per pager page (label = getPageTitle), keeps it in step with the
// pager, and tells the selected-listeners in `G` (d_2: c = selected, b = unselected, a = reselected).
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    /** mSelectedListeners */
    public final ArrayList<d_2> G = new ArrayList<>();
    private final ArrayList<g_2> mTabs = new ArrayList<>();
    private g_2 mSelectedTab;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private final DataSetObserver mPagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };

    public TabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < mTabs.size() && mTabs.get(position) != mSelectedTab) {
                    selectTab(mTabs.get(position));
                }
            }
        });
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                setPagerAdapter(newAdapter);
            }
        });
        G.add(new d_2() {
            @Override
            public void a(g_2 tab) {
            }

            @Override
            public void b(g_2 tab) {
            }

            @Override
            public void c(g_2 tab) {
                viewPager.setCurrentItem(tab.d);
            }
        });
        setPagerAdapter(viewPager.getAdapter());
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerObserver);
        }
        mPagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mPagerObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllViews();
        mTabs.clear();
        mSelectedTab = null;
        if (mPagerAdapter == null) {
            return;
        }
        for (int i = 0; i < mPagerAdapter.c(); i++) {
            final g_2 tab = new g_2(i, mPagerAdapter.getPageTitle(i));
            tab.view = new TextView(getContext());
            tab.view.setText(tab.text);
            tab.view.setGravity(Gravity.CENTER);
            tab.view.setOnClickListener(v -> selectTab(tab));
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabs.add(tab);
        }
        int current = mViewPager != null ? mViewPager.getCurrentItem() : 0;
        if (current < mTabs.size()) {
            selectTab(mTabs.get(current));
        }
    }

    void selectTab(g_2 tab) {
        g_2 previous = mSelectedTab;
        ArrayList<d_2> listeners = new ArrayList<>(G);
        if (previous == tab) {
            for (d_2 listener : listeners) {
                listener.a(tab);
            }
            return;
        }
        mSelectedTab = tab;
        for (g_2 each : mTabs) {
            each.view.setSelected(each == tab);
        }
        if (previous != null) {
            for (d_2 listener : listeners) {
                listener.b(previous);
            }
        }
        for (d_2 listener : listeners) {
            listener.c(tab);
        }
    }

    /** OnTabSelectedListener: a = onTabReselected, b = onTabUnselected, c = onTabSelected */
    public interface d_2 {
        void a(g_2 tab);

        void b(g_2 tab);

        void c(g_2 tab);
    }

    /** Tab; d = position */
    public static class g_2 {
        public final int d;
        public final CharSequence text;
        TextView view;

        g_2(int position, CharSequence text) {
            this.d = position;
            this.text = text;
        }
    }
}
