/*
 * Declares the typed view references and the two bindable variables for the dashboard layout, and
 * leaves the binding logic to a subclass. The subclass constructor resolves each view from the
 * inflated hierarchy and passes it up, where it is stored once in a final field. Three further
 * fields are aliases of the coordinator, the header binding and the app bar, set from the same
 * arguments. The podcast view model and the presenter live in mutable fields that the abstract
 * setters fill; until a setter runs they are null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.podcast.listener.BaseListener;
import app.podcast.viewmodel.PodcastDetailViewModel;

public abstract class DashboardBinding extends ViewDataBinding {
    public static final int NONE;
    static {
        NONE = 0;
    }
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final android.widget.Button selectButton;
    public final android.widget.ImageButton episodesButton;
    public final android.widget.ImageView podcastImage;
    public final PodcastDetailBinding headerBinding;
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    /**
     * Read by the subclass each time it rebinds; null until setPodcastViewModel is called.
     */
    public PodcastDetailViewModel mPodcastViewModel;
    public final com.velbezo.dashboard.view.CustomViewPager viewPager;
    public final androidx.cardview.widget.CardView roundCard;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * The subclass's click handler reads this when a click arrives, so replacing it takes effect
     * on the next click without a rebind.
     */
    public BaseListener mPresenter;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.view.View playerView;
    /**
     * The names PodcastDetailObserver uses: the coordinator that holds the pages, the included
     * header that holds the description, and the app bar around that header.
     */
    public final android.view.View contentLayout;
    public final PodcastDetailBinding descriptionLayout;
    public final android.view.View scrollView;

    /**
     * The view parameters come in a different order from the field declarations and are matched by
     * position, so a caller must follow the parameter order, not the field order.
     */
    public DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button selectButton
        , androidx.cardview.widget.CardView roundCard
        , android.widget.ImageButton episodesButton
        , android.widget.ImageView podcastImage
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , com.velbezo.dashboard.view.CustomViewPager viewPager
        , PodcastDetailBinding headerBinding
        , android.view.View playerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.selectButton = selectButton;
        this.episodesButton = episodesButton;
        this.podcastImage = podcastImage;
        this.headerBinding = headerBinding;
        this.shimmerLayout = shimmerLayout;
        this.viewPager = viewPager;
        this.roundCard = roundCard;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.playerView = playerView;
        // The alias fields hold the same objects as coordinator, headerBinding and appBar, so a
        // change made through either name reaches one view.
        this.contentLayout = coordinator;
        this.descriptionLayout = headerBinding;
        this.scrollView = appBar;
    }

    public abstract void setPodcastViewModel(PodcastDetailViewModel PodcastViewModel);

    public abstract void setPresenter(BaseListener Presenter);
}
