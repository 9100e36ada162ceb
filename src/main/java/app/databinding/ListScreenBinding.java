/*
 * Abstract base for list screens. It fixes the recycler view, shimmer, swipe-refresh layout and
 * offline view as final fields assigned once in the constructor, and holds the current
 * EpisodeListViewModel in mViewModel, which EpisodeListBinding's setViewModel assigns before
 * requesting a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.podcast.viewmodel.EpisodeListViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {

    public EpisodeListViewModel mViewModel;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final View offlineView;
    public static final int NO_FLAG =  0;

    public ListScreenBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout, SwipeRefreshLayout refreshLayout, View offlineView) {
        // localFieldCount is forwarded so that ViewDataBinding reserves that many observable slots
        // for the subclass.
        super(bindingComponent, root, localFieldCount
        );
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.refreshLayout = refreshLayout;
        this.offlineView = offlineView;
    }

    public abstract void setViewModel(EpisodeListViewModel viewModel);
}
