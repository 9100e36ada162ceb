/*
 * Abstract data-binding holder for the fragment_distribute layout. It keeps typed references to a
 * shimmer placeholder, a RecyclerView list, an empty-state layout, a SwipeRefreshLayout, two text
 * labels and two plain views, along with the DistributePlatformViewModel they display. A concrete
 * subclass supplies setViewModel, and inflate builds the binding through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velbezo.R;

import app.distribute.platform.DistributePlatformViewModel;

public abstract class FeedListBinding extends ViewDataBinding {
    /**
     * Final, so it is set once to 0 in the static block below and never changes.
     */
    public static final int DEFAULT_VALUE;
    public DistributePlatformViewModel mViewModel;
    public final ShimmerFrameLayout shimmerLayout;
    public final RecyclerView feedList;
    public final RelativeLayout emptyLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View loadingView;
    public final View footerView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are stored under new names: shimmerList becomes feedList, loadingLayout becomes
     * emptyLayout, lastView becomes loadingView and view_cookie becomes footerView. tv1 and tv2
     * are passed in but not kept.
     */
    public FeedListBinding(Object _bindingComponent, View _root, int _localFieldCount, ShimmerFrameLayout shimmerLayout, RecyclerView shimmerList, RelativeLayout loadingLayout, SwipeRefreshLayout refreshLayout, TextView tv1, TextView tv2, TextView titleText, TextView subtitleText, View lastView, View view_cookie) {

        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerLayout = shimmerLayout;
        this.feedList = shimmerList;
        this.emptyLayout = loadingLayout;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.loadingView = lastView;
        this.footerView = view_cookie;
    }


    /**
     * The layout is always fragment_distribute; root, attachToRoot and component are passed
     * straight through to inflateInternal.
     */
    public static FeedListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_distribute, root, attachToRoot, component);
    }

    public abstract void setViewModel(DistributePlatformViewModel viewModel);
}
