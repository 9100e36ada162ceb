/*
 * Keeps the dashboard views in step with a PodcastDetailViewModel and routes two button clicks to
 * the dashboard fragment. Setters and observed-field callbacks only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later snapshots and clears those bits under the lock, derives
 * the values the set bits need, and writes only the views those bits cover. Both included header
 * bindings are invalidated, checked for pending work and advanced together with this one. Clicks
 * go through PositionClickListener with a source id to onItemClick, which reads the presenter at
 * that moment.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableBoolean;

import app.podcast.listener.BaseListener;
import app.dashboard.ui.DashboardFragment;
import app.dashboard.ui.DashboardFragment.DashboardFragmentPresenter;
import app.dashboard.ui.OptionListDialogFragment;
import app.dashboard.ui.PodcastListDialog;
import app.podcast.viewmodel.PodcastDetailViewModel;
import app.images.AppRequestBuilder;
import app.ui.listener.PositionClickListener;
import app.util.AppUtils;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.velbezo.R;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.tracking.TrackUtil;

public class DashboardBindingImpl extends DashboardBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Slot 2 (the collapsing toolbar) and slot 6 (the shimmer layout) each include one header
     * layout, whose binding lands in slot 9 and slot 8 respectively.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views are found by resource id alone and take no bound values. Their slot numbers must
     * match the casts in the private constructor; for example, tab_viewpager sits in slot 10 and
     * is cast to CustomViewPager.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2, new String[] {"view_podcast_header"}, new int[] {9}, new int[] {R.layout.view_podcast_header});
        sIncludes.setIncludes(6, new String[] {"view_podcast_header_shimmer"}, new int[] {8}, new int[] {R.layout.view_podcast_header_shimmer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_player, 7);
        sViewsWithIds.put(R.id.tab_viewpager, 10);
        sViewsWithIds.put(R.id.tab_toolbar, 11);
        sViewsWithIds.put(R.id.card_round, 12);
        sViewsWithIds.put(R.id.tab_tabs, 13);
    }
    /**
     * Bits: 0x1 header binding change, 0x2 noNetwork, 0x4 loading, 0x10 presenter, 0x20 view
     * model, 0x40 full rebind. Bits from 0x80 up are set only inside executeBindings, to record
     * which branch a derived value took. The -1 start marks everything dirty until invalidateAll
     * overwrites it.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ProfileSectionBinding shimmerHeaderBinding;
    public final android.view.View.OnClickListener mCallback31;
    public final android.view.View.OnClickListener mCallback32;

    /**
     * mapBindings fills a 14-slot array from the inflated root, using sIncludes and sViewsWithIds
     * to place the included bindings and the id-only views.
     */
    public DashboardBindingImpl(c.l.e_2 bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DashboardBindingImpl(c.l.e_2 bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves registration ids 0 to 2, which onFieldChange handles.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (com.velbezo.dashboard.view.CustomViewPager) bindings[10]
            , (PodcastDetailBinding) bindings[9]
            , (android.view.View) bindings[7]
            );
        // Bound views have their layout tags cleared after mapping; the root instead receives this
        // binding under R.id.dataBinding.
        this.selectButton.setTag(null);
        this.episodesButton.setTag(null);
        this.podcastImage.setTag(null);
        // Slot 8 holds the binding of the included shimmer header, which is linked to this binding
        // only when present.
        this.shimmerHeaderBinding = (ProfileSectionBinding) bindings[8];
        if (this.shimmerHeaderBinding != null) {
            this.shimmerHeaderBinding.m = this;
        }
        this.shimmerLayout.setTag(null);
        this.appBar.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.coordinator.setTag(null);
        ViewDataBinding header = this.headerBinding;
        if (header != null) {
            header.m = this;
        }
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback31 = new PositionClickListener(this, 2);
        mCallback32 = new PositionClickListener(this, 1);
        // Leaves 0x40 as the only dirty bit, so the first executeBindings computes every derived
        // value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x40. That bit is part
            // of 0x66, 0x62, 0x64, 0x60 and 0x40, the masks that guard the view writes.
            mDirtyFlags = 0x40L;
        }
        // The included bindings are invalidated too, so a full refresh also reaches the header and
        // shimmer header views.
        shimmerHeaderBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (shimmerHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId 0: header binding, 1: podcastViewModel.noNetwork, 2: podcastViewModel.loading
        switch (localFieldId) {
            case 0 :
                // In all three cases, only fieldId 0 marks a bit; that is the whole-object change
                // ObservableBoolean.set reports. Any other field id returns false, and no rebind
                // is requested.
                if (fieldId == 0) {
                    synchronized(this) {
                        // Bit 0x1 is in no mask that executeBindings checks, so a header change
                        // alone rewrites no views here.
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    @Override
    public void setPresenter(BaseListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x10 is in no mask that executeBindings checks, so a new presenter changes no view;
            // onItemClick picks it up when a click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }
    @Override
    public void setPodcastViewModel(PodcastDetailViewModel PodcastViewModel) {
        this.mPodcastViewModel = PodcastViewModel;
        synchronized(this) {
            // 0x20 is in every view-writing mask. A new view model therefore recomputes the title,
            // image, shimmer visibility and app bar height, and is passed on to headerBinding.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter that runs during this pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PodcastDetailViewModel podcastViewModel = mPodcastViewModel;
        boolean bigHeader = false;
        HSPodcast podcastViewModelPodcast;
        boolean statusIsZero;
        int shimmerVisibility;
        java.lang.String podcastImageUrl;
        java.lang.String podcastTitle;

        // 0x66 covers noNetwork, loading, the view model and a full rebind. The status and episode
        // path 0x62 leaves out loading, and the shimmer path 0x64 leaves out noNetwork.
        if ((dirtyFlags & 0x66L) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                if (podcastViewModel != null) {
                    podcastViewModelPodcast = podcastViewModel.podcast;
                }
                else {
                    podcastViewModelPodcast = null;
                }
                // safeUnbox turns a null status, or a null podcast, into 0, so a podcast without a
                // status takes the same branch as status 0.
                statusIsZero = ViewDataBinding.safeUnbox(podcastViewModelPodcast != null ? podcastViewModelPodcast.getStatus() : null) == 0L;
                if((dirtyFlags & 0x62L) != 0) {
                    // 0x10000 (status 0) and 0x8000 (any other status) gate the episode checks
                    // below, so episodes are read only for a status-0 podcast.
                    if(statusIsZero) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // Title and image URL are read only when the view model changed or a full rebind
                // runs, not when only noNetwork changed.
                if ((dirtyFlags & 0x60L) != 0 && podcastViewModelPodcast != null) {
                    podcastImageUrl = podcastViewModelPodcast.getImage();
                    podcastTitle = podcastViewModelPodcast.getTitle();
                }
                else {
                    podcastImageUrl = null;
                    podcastTitle = null;
                }
            }
            else {
                statusIsZero = false;
                podcastViewModelPodcast = null;
                podcastImageUrl = null;
                podcastTitle = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean podcastViewModelLoading;
                if (podcastViewModel != null) {
                    podcastViewModelLoading = podcastViewModel.loading;
                }
                else {
                    podcastViewModelLoading = null;
                }
                // Registering id 2 on the current loading field is what lets its later set calls
                // reach case 2 of onFieldChange.
                updateRegistration(2, podcastViewModelLoading);
                boolean loading;
                if (podcastViewModelLoading != null) {
                    loading = podcastViewModelLoading.get();
                }
                else {
                    loading = false;
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(loading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // While loading, the shimmer placeholder shows; otherwise it is INVISIBLE and
                // still keeps its space in the layout.
                shimmerVisibility = !loading ? View.INVISIBLE : View.VISIBLE;
            }
            else {
                shimmerVisibility = 0;
            }
        }
        else {
            statusIsZero = false;
            podcastViewModelPodcast = null;
            podcastImageUrl = null;
            podcastTitle = null;
            shimmerVisibility = 0;
        }
        boolean hasEpisodes;
        if((dirtyFlags & 0x10000L) != 0) {
            if (podcastViewModel != null) {
                podcastViewModelPodcast = podcastViewModel.podcast;
            }
            // A null episode count also unboxes to 0, so only a positive count sets 0x1000; 0 or
            // null sets 0x800.
            hasEpisodes = ViewDataBinding.safeUnbox(podcastViewModelPodcast != null ? podcastViewModelPodcast.getEpisodes() : null) > 0L;
            if((dirtyFlags & 0x10000L) != 0) {
                if(hasEpisodes) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        else {
            hasEpisodes = false;
        }
        boolean showEpisodes;
        // When there are no episodes, isEpisodesInProcess decides; with a null podcast the result
        // is false.
        if ((dirtyFlags & 0x800L) != 0 && podcastViewModelPodcast != null) {
            showEpisodes = podcastViewModelPodcast.isEpisodesInProcess();
        }
        else {
            showEpisodes = false;
        }
        // Traced: status 0 with 3 episodes gives true; status 0 with no episodes and processing
        // under way gives true; any non-zero status ends as false at the check below.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (hasEpisodes) {
                showEpisodes = true;
            }
        }
        else {
            showEpisodes = false;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            if (!statusIsZero) {
                showEpisodes = false;
            }
            if((dirtyFlags & 0x62L) != 0) {
                if(showEpisodes) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        else {
            showEpisodes = false;
        }
        boolean networkAvailable;
        // noNetwork is read and registered only on passes where showEpisodes is true, so it is
        // observed only after such a pass.
        if ((dirtyFlags & 0x400L) != 0) {
            ObservableBoolean podcastViewModelNoNetwork;
            if (podcastViewModel != null) {
                podcastViewModelNoNetwork = podcastViewModel.noNetwork;
            }
            else {
                podcastViewModelNoNetwork = null;
            }
            updateRegistration(1, podcastViewModelNoNetwork);
            // A null noNetwork field counts as network available.
            networkAvailable = !(podcastViewModelNoNetwork != null ? podcastViewModelNoNetwork.get() : false);
        }
        else {
            networkAvailable = false;
        }
        float appBarHeight;
        // bigHeader is showEpisodes AND networkAvailable. For example, status 0 with 3 episodes
        // and noNetwork false selects pod_detail_hei_big, while the same podcast offline keeps
        // pod_detail_hei.
        if ((dirtyFlags & 0x62L) != 0) {
            if (showEpisodes) {
                bigHeader = networkAvailable;
            }
            if((dirtyFlags & 0x62L) != 0) {
                if(bigHeader) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // getDimension returns pixels as a float, and the int cast below drops the fraction;
            // for example, 180.75 becomes 180.
            appBarHeight = this.appBar.getResources().getDimension(bigHeader ? R.dimen.pod_detail_hei_big : R.dimen.pod_detail_hei);
        }
        else {
            appBarHeight = 0.0f;
        }
        // Listeners are attached only on a full rebind, since the callback objects never change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.selectButton.setOnClickListener(mCallback32);
            this.episodesButton.setOnClickListener(mCallback31);
        }
        if((dirtyFlags & 0x60L) != 0) {
            // The select button shows the podcast title; while the view model or podcast is null,
            // the title passed is null.
            TextViewBindingAdapter.setText(this.selectButton, podcastTitle);
            ImageView imageView = this.podcastImage;
            // The radius in pixels from podcast_image_radius_circle goes into the request chain
            // along with podcastImageUrl, and the chain ends on podcastImage.
            int radius = imageView.getContext().getResources().getDimensionPixelSize(R.dimen.podcast_image_radius_circle);
            a.d.a.h_2 request = a.h.a.f.a_2.y0(imageView.getContext()).n();
            request.H(podcastImageUrl);
            ((AppRequestBuilder) request).K(a.d.a.q.e_2.z(new a.d.a.m.w.c.y(radius))).N().F(imageView);
            // The header binding receives the same view model reference each time the title and
            // image are rebound.
            headerBinding.setViewModel(podcastViewModel);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Skipped when only noNetwork changed, because shimmerVisibility is not computed on
            // that path.
            this.shimmerLayout.setVisibility(shimmerVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            AppBarLayout appBar = this.appBar;
            appBar.getContext().getResources().getDimensionPixelSize(R.dimen.podcast_image_radius);

            // The cast requires appBar's parent to be a CoordinatorLayout; any other parent throws
            // ClassCastException here.
            ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
            layoutParams.height = (int) appBarHeight;
            appBar.setLayoutParams(layoutParams);
            // getHeight in the logs reports the last laid-out height, so it can differ from
            // appBarHeight until the requested layout pass runs.
            appBar.requestLayout();
            Log.d("SampleApp  :", " appbar height inside block= " + appBar.getHeight() + "   given    hei=" + appBarHeight);
            Log.d("SampleApp  :", " appbar height= " + appBar.getHeight() + "   given    hei=" + appBarHeight);
        }
        shimmerHeaderBinding.d();
        headerBinding.d();
    }


    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Read when the click arrives, so the most recently set presenter is used; with a null
        // presenter both buttons do nothing.
        BaseListener presenter = mPresenter;
        // presenter != null
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterPresenter3 = false;



        switch(sourceId) {
            case 2: {

                androidxDatabindingViewDataBindingSafeUnboxPresenterPresenter3 = (presenter) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxPresenterPresenter3) {


                    // The presenter must be a DashboardFragmentPresenter; any other BaseListener
                    // throws ClassCastException.
                    DashboardFragment fragment = ((DashboardFragmentPresenter) presenter).fragment;
                    // Does nothing until the podcast has loaded. The status picks the published or
                    // unpublished option list; a status not set yet counts as unpublished.
                    HSPodcast podcast = fragment.viewModel.podcast;
                    if (podcast == null) {
                        return;
                    }
                    long status = podcast.getStatus() == null ? HSPodcast.PROCESSED_UNPUBLISHED : podcast.getStatus();
                    // Only PUBLISHED gets optionActionsFull; every other status, including the
                    // null fallback, gets optionActionsShort.
                    OptionListDialogFragment dialog = OptionListDialogFragment.newInstance(status == HSPodcast.PUBLISHED ? DashboardFragment.optionActionsFull : DashboardFragment.optionActionsShort);
                    dialog.show(fragment.getChildFragmentManager(), dialog.z);
                }
                break;
            }
            case 1: {

                androidxDatabindingViewDataBindingSafeUnboxPresenterPresenter3 = (presenter) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxPresenterPresenter3) {


                    DashboardFragment fragment = ((DashboardFragmentPresenter) presenter).fragment;
                    // Offline, a toast with the no_internet string appears and no dialog opens.
                    // Online, the podcast list dialog opens and a clk_podcast_select event is
                    // logged under Dashboard.
                    if (!AppUtils.isNetworkAvailable()) {
                        AppUtils.showToast(fragment.getActivity(), fragment.getActivity().getString(R.string.no_internet), R.drawable.toast_bg);
                    }
                    else {
                        PodcastListDialog dialog = new PodcastListDialog();
                        dialog.show(fragment.getChildFragmentManager(), dialog.z);
                        TrackUtil.logEvent("clk_podcast_select", "Dashboard");
                    }
                }
                break;
            }
        }
    }
}
