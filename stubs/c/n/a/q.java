// Stand-in for androidx.fragment.app.FragmentPagerAdapter (c.n.a.q): each page is the fragment g(position)
// (g = getItem), added to the pager through the given FragmentManager; the current page gets the
// user-visible hint, the others lose it.
package c.n.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

public abstract class q extends PagerAdapter {
    private final j_2 mFragmentManager;
    private a_2 mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public q(j_2 fm) {
        mFragmentManager = fm;
    }

    /** getItem */
    public abstract Fragment g(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
        String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.c(name);
        if (fragment == null) {
            fragment = g(position);
            transaction().f(container.getId(), fragment, name, 1);
        }
        if (fragment != mCurrentPrimaryItem) {
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        transaction().remove((Fragment) object);
        if (object == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            a_2 transaction = mCurTransaction;
            mCurTransaction = null;
            mFragmentManager.W(transaction, true);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction transaction() {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.a();
        }
        return mCurTransaction;
    }
}
