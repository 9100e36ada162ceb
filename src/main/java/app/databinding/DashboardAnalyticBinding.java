/*
 * Keeps the analytics dashboard layout in step with an AnalyticViewModel by turning its observable
 * flags and LiveData totals into view visibilities and header texts. setAnalyticsViewModel and the
 * field-change handlers OR a bit into the shared dirtyFlags mask and request a rebind, while
 * invalidateAll replaces the mask with a full-refresh bit. executeBindings later takes and clears
 * that mask under the object's lock, re-reads only the model values whose bits are set, and writes
 * only the views those values feed. Bits 0 to 12 stand for the thirteen observed model fields, bit
 * 13 for a new view model and bit 14 for a full refresh. Higher bits exist only on the pass's
 * local copy, where they record which branch a condition took so that dependent values are read
 * only on the branch that needs them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.MutableLiveData;

import app.dashboard.analytic.AnalyticViewModel;

import com.velbezo.R;
import com.velbezo.dashboard.analytic.response.TotalAnalyticResponse;

public class DashboardAnalyticBinding extends AnalyticsBinding  {

    /**
     * Maps the layout ids of views that mapBindings finds by id to their slots in the bindings
     * array, 19 to 30. The constructor reads each slot by the same index, so an entry here and its
     * cast in the constructor must change together.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_no_internet, 19);
        sViewsWithIds.put(R.id.btn_days_select, 20);
        sViewsWithIds.put(R.id.tv_total_error, 21);
        sViewsWithIds.put(R.id.tv_daily_header, 22);
        sViewsWithIds.put(R.id.chart_daily, 23);
        sViewsWithIds.put(R.id.tv_episode_header, 24);
        sViewsWithIds.put(R.id.tv_hourly_header, 25);
        sViewsWithIds.put(R.id.tv_location_header, 26);
        sViewsWithIds.put(R.id.btn_days_select_spotify, 27);
        sViewsWithIds.put(R.id.tv_total_spotify_error, 28);
        sViewsWithIds.put(R.id.tv_spotify_daily_header, 29);
        sViewsWithIds.put(R.id.tv_spotify_episode_header, 30);
    }

    /**
     * Set to GONE whenever isNoInternet or isNotAvailable is true, and VISIBLE otherwise.
     */
    @NonNull
    public final LinearLayout dailyLayout;
    /**
     * Set to GONE when the daily content is hidden or isSpotifyNotConnected is true.
     */
    @NonNull
    public final LinearLayout spotifyLayout;
    /**
     * Only its tag is cleared in the constructor. No expression in executeBindings writes to it.
     */
    public final RelativeLayout headerLayout;
    /**
     * Pending-change mask shared by the setters, the field-change handlers and executeBindings,
     * which touch it here only under synchronized(this). It starts at -1 (every bit), but the
     * constructor's invalidateAll replaces that with 0x4000 before the object is returned.
     */
    public long dirtyFlags = -1;
    /** Set by setAnalyticsViewModel and read once per executeBindings pass. */
    private AnalyticViewModel analyticsViewModel;

    /**
     * mapBindings walks root and fills a 31-slot array, indices 0 to 30, which the private
     * constructor unpacks by index.
     */
    public DashboardAnalyticBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }

    private DashboardAnalyticBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable slots, matching localFieldId 0 to 12 in onFieldChange and
        // the ids passed to updateRegistration. Each cast must match the view type found at that
        // slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 13,
                (com.google.android.material.button.MaterialButton) bindings[20]
                , (com.google.android.material.button.MaterialButton) bindings[27]
                , (com.github.mikephil.charting.charts.BarChart) bindings[23]
                , (com.github.mikephil.charting.charts.BarChart) bindings[5]
                , (com.github.mikephil.charting.charts.BarChart) bindings[7]
                , (com.github.mikephil.charting.charts.LineChart) bindings[9]
                , (com.github.mikephil.charting.charts.BarChart) bindings[11]
                , (com.github.mikephil.charting.charts.BarChart) bindings[14]
                , (com.github.mikephil.charting.charts.BarChart) bindings[16]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.ProgressBar) bindings[8]
                , (android.widget.ProgressBar) bindings[10]
                , (android.widget.ProgressBar) bindings[12]
                , (android.widget.ProgressBar) bindings[15]
                , (android.widget.ProgressBar) bindings[17]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[28]
                , (android.view.View) bindings[19]
        );
        // Clears the tags of the views that this binding drives, once the bindings array has
        // located them.
        this.chartHourly.setTag(null);
        this.chartLocation.setTag(null);
        this.chartEpisode.setTag(null);
        this.chartSpotifyDaily.setTag(null);
        this.chartSpotifyEpisode.setTag(null);
        this.chartSpotifyAnalytics.setTag(null);
        // Slots 1 to 3 are the three layouts that this class keeps as its own fields.
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.dailyLayout = (LinearLayout) bindings[2];
        this.dailyLayout.setTag(null);
        this.spotifyLayout = (LinearLayout) bindings[3];
        this.spotifyLayout.setTag(null);
        this.progressDaily.setTag(null);
        this.progressHourly.setTag(null);
        this.progressLocation.setTag(null);
        this.progressEpisode.setTag(null);
        this.progressSpotifyDaily.setTag(null);
        this.progressSpotifyEpisode.setTag(null);
        this.swipeRefresh.setTag(null);
        this.txtDailyHeader.setTag(null);
        this.txtEpisodeHeader.setTag(null);
        this.txtHourlyHeader.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Marks the whole binding dirty, so the first executeBindings pass runs every block even
        // before a view model is set.
        invalidateAll();
    }

    /**
     * Overwrites the mask rather than ORing into it. 0x4000 lies in every condition mask in
     * executeBindings, since each contains 0x6000, so one full pass recomputes every view and any
     * older field bits no longer matter.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4000L;
        }
        // The rebind is requested after the lock is released. The work itself happens later in
        // executeBindings.
        requestRebind();
    }

    /**
     * Stays true while any bit, whether from a field change, a new view model or invalidateAll, is
     * waiting for executeBindings to take and clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 24 is accepted. Any other id leaves the binding unchanged and returns
     * false. A value for id 24 that is not an AnalyticViewModel throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setAnalyticsViewModel((app.dashboard.analytic.AnalyticViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 13 (0x2000), which lies in every 0x6xxx mask, so the next pass re-reads every field
     * of the new model and moves each registration slot onto it. With null, every flag reads as
     * false, the charts show, and both totals show the dash because a missing response counts as
     * code 0.
     */
    @Override
    public void setAnalyticsViewModel(@Nullable app.dashboard.analytic.AnalyticViewModel AnalyticsViewModel) {
        this.analyticsViewModel = AnalyticsViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        // Tells observers of the binding object that variable 24 changed. This is separate from
        // scheduling the rebind that follows.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration or updateLiveDataRegistration in
     * executeBindings, so slot n here must mean the same model field there. A true result asks the
     * base class for a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAnalyticsViewModelIsNotAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAnalyticsViewModelIsTotalSpotifyLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeAnalyticsViewModelIsLocationLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeAnalyticsViewModelIsNoInternet((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeAnalyticsViewModelIsHourlyLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeAnalyticsViewModelIsSpotifyAnalyticsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeAnalyticsViewModelIsSpotifyNotConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeAnalyticsViewModelIsTotalLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeAnalyticsViewModelIsSpotifyEpisodeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeAnalyticsViewModelIsSpotifyDailyLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeAnalyticsViewModelTotalSpotifyResponse((androidx.lifecycle.MutableLiveData<TotalAnalyticResponse>) object, fieldId);
            case 11 :
                return onChangeAnalyticsViewModelIsEpisodeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeAnalyticsViewModelTotalResponse((androidx.lifecycle.MutableLiveData<TotalAnalyticResponse>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one pattern. A whole-object change (BR._all) ORs the bit 1
     * shifted left by the slot number into dirtyFlags, so slot 0 sets 0x1 and slot 12 sets 0x1000.
     * Any other field id is ignored and returns false. Here 0x1 falls in 0x6009, 0x6041 and
     * 0x6049, so one change can update the daily layout, the Spotify layout and txtEpisodeHeader.
     */
    private boolean onChangeAnalyticsViewModelIsNotAvailable(androidx.databinding.ObservableBoolean AnalyticsViewModelIsNotAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnalyticsViewModelIsTotalSpotifyLoading(androidx.databinding.ObservableBoolean AnalyticsViewModelIsTotalSpotifyLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnalyticsViewModelIsLocationLoading(androidx.databinding.ObservableBoolean AnalyticsViewModelIsLocationLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 falls in 0x6008, 0x6009 and 0x6049, so a change in connectivity can update
     * viewNoInternet and both content layouts in the same pass.
     */
    private boolean onChangeAnalyticsViewModelIsNoInternet(androidx.databinding.ObservableBoolean AnalyticsViewModelIsNoInternet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnalyticsViewModelIsHourlyLoading(androidx.databinding.ObservableBoolean AnalyticsViewModelIsHourlyLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnalyticsViewModelIsSpotifyAnalyticsLoading(androidx.databinding.ObservableBoolean AnalyticsViewModelIsSpotifyAnalyticsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x40 falls in 0x6041 and 0x6049, so this flag affects both the Spotify layout and the
     * visibility of txtEpisodeHeader.
     */
    private boolean onChangeAnalyticsViewModelIsSpotifyNotConnected(androidx.databinding.ObservableBoolean AnalyticsViewModelIsSpotifyNotConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnalyticsViewModelIsTotalLoading(androidx.databinding.ObservableBoolean AnalyticsViewModelIsTotalLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnalyticsViewModelIsSpotifyEpisodeLoading(androidx.databinding.ObservableBoolean AnalyticsViewModelIsSpotifyEpisodeLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnalyticsViewModelIsSpotifyDailyLoading(androidx.databinding.ObservableBoolean AnalyticsViewModelIsSpotifyDailyLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * LiveData slot 10. A new value sets 0x400, which lies inside 0x6402, so only the Spotify
     * total text is recomputed.
     */
    private boolean onChangeAnalyticsViewModelTotalSpotifyResponse(androidx.lifecycle.MutableLiveData<TotalAnalyticResponse> AnalyticsViewModelTotalSpotifyResponse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnalyticsViewModelIsEpisodeLoading(androidx.databinding.ObservableBoolean AnalyticsViewModelIsEpisodeLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets 0x1000, which only the 0x7080 masks include, so only the primary total text is
     * recomputed.
     */
    private boolean onChangeAnalyticsViewModelTotalResponse(androidx.lifecycle.MutableLiveData<TotalAnalyticResponse> AnalyticsViewModelTotalResponse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages. It reads the changed model fields and re-registers each one so later
     * changes reach onFieldChange, then derives the dependent booleans, texts and visibilities.
     * Finally it pushes each result to its view under the same mask that guarded its computation.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask inside one lock means a change arriving while this pass runs
        // sets a fresh bit. That bit triggers another pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against a single model even if
        // setAnalyticsViewModel runs meanwhile.
        AnalyticViewModel viewModel = analyticsViewModel;
        // These defaults stand in for values a block does not read. Where a default reaches a
        // view, a short-circuit makes it irrelevant or the write is skipped by the same mask.
        boolean spotifyNotConnected = false;
        boolean totalLoading = false;
        boolean noInternet = false;
        boolean totalSpotifyLoading = false;
        int noInternetVisibility = 0;
        int chartHourlyVisibility = 0;
        int progressDailyVisibility = 0;
        int chartLocationVisibility = 0;
        int progressHourlyVisibility = 0;
        int chartEpisodeVisibility = 0;
        int progressLocationVisibility = 0;
        int chartSpotifyDailyVisibility = 0;
        int progressEpisodeVisibility = 0;
        int chartSpotifyEpisodeVisibility = 0;
        int progressSpotifyDailyVisibility = 0;
        int chartSpotifyAnalyticsVisibility = 0;
        int progressSpotifyEpisodeVisibility = 0;
        ObservableBoolean spotifyNotConnectedFlag = null;

        // While a chart is loading it is kept in place but hidden, and its progress bar is shown
        if ((dirtyFlags & 0x7fffL) != 0) {

            // Entered for bit 1 (isTotalSpotifyLoading), bit 10 (totalSpotifyResponse), a new
            // model or a full refresh.
            if ((dirtyFlags & 0x6402L) != 0) {

                    // read analyticsViewModel.isTotalSpotifyLoading
                    ObservableBoolean totalSpotifyLoadingFlag = (viewModel != null) ? viewModel.isTotalSpotifyLoading : null;
                    // Moves slot 1's listener onto this flag, or drops it when the flag is null,
                    // so a later set() reaches onChangeAnalyticsViewModelIsTotalSpotifyLoading.
                    updateRegistration(1, totalSpotifyLoadingFlag);
                    totalSpotifyLoading = (totalSpotifyLoadingFlag != null) ? totalSpotifyLoadingFlag.get() : false;
                if((dirtyFlags & 0x6402L) != 0) {
                    if(totalSpotifyLoading) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            // 0x200000 records the not-loading case. The Spotify total response is
                            // read further down only when this bit is set.
                            dirtyFlags |= 0x200000L;
                    }
                }
            }

            if ((dirtyFlags & 0x6004L) != 0) {

                    // read analyticsViewModel.isLocationLoading
                    ObservableBoolean locationLoadingFlag = (viewModel != null) ? viewModel.isLocationLoading : null;
                    updateRegistration(2, locationLoadingFlag);
                    boolean locationLoading = (locationLoadingFlag != null) ? locationLoadingFlag.get() : false;
                if((dirtyFlags & 0x6004L) != 0) {
                    if(locationLoading) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000000000L;
                    }
                }
                    // isLocationLoading drives chartLocation and progressHourly. For example, true
                    // gives INVISIBLE and VISIBLE, and false gives VISIBLE and GONE.
                    chartLocationVisibility = (locationLoading) ? (View.INVISIBLE) : (View.VISIBLE);
                    progressHourlyVisibility = (locationLoading) ? (View.VISIBLE) : (View.GONE);
            }

            // Also entered for bits 0 and 6, not only bit 3, because isNoInternet feeds
            // contentHidden, which both layout visibilities depend on even when only
            // isNotAvailable or isSpotifyNotConnected changed.
            if ((dirtyFlags & 0x6049L) != 0) {

                    // read analyticsViewModel.isNoInternet
                    ObservableBoolean noInternetFlag = (viewModel != null) ? viewModel.isNoInternet : null;
                    updateRegistration(3, noInternetFlag);
                    noInternet = (noInternetFlag != null) ? noInternetFlag.get() : false;
                if((dirtyFlags & 0x6008L) != 0) {
                    if(noInternet) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                if((dirtyFlags & 0x6049L) != 0) {
                    if(noInternet) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            // 0x8000000000000 is set when isNoInternet is false, and it gates the
                            // isNotAvailable read just after this block.
                            dirtyFlags |= 0x8000000000000L;
                    }
                }
                if ((dirtyFlags & 0x6008L) != 0) {
                        // Computed under 0x6008 only, matching the write to viewNoInternet at the
                        // end.
                        noInternetVisibility = (noInternet) ? (View.VISIBLE) : (View.GONE);
                }
            }

            if ((dirtyFlags & 0x6010L) != 0) {

                    // read analyticsViewModel.isHourlyLoading
                    ObservableBoolean hourlyLoadingFlag = (viewModel != null) ? viewModel.isHourlyLoading : null;
                    updateRegistration(4, hourlyLoadingFlag);
                    boolean hourlyLoading = (hourlyLoadingFlag != null) ? hourlyLoadingFlag.get() : false;
                if((dirtyFlags & 0x6010L) != 0) {
                    if(hourlyLoading) {
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x200000000000000L;
                    }
                }
                    // isHourlyLoading drives progressDaily and chartHourly. For example, true
                    // gives VISIBLE and INVISIBLE.
                    progressDailyVisibility = (hourlyLoading) ? (View.VISIBLE) : (View.GONE);
                    chartHourlyVisibility = (hourlyLoading) ? (View.INVISIBLE) : (View.VISIBLE);
            }

            if ((dirtyFlags & 0x6020L) != 0) {

                    // read analyticsViewModel.isSpotifyAnalyticsLoading
                    ObservableBoolean spotifyAnalyticsLoadingFlag = (viewModel != null) ? viewModel.isSpotifyAnalyticsLoading : null;
                    updateRegistration(5, spotifyAnalyticsLoadingFlag);
                    boolean spotifyAnalyticsLoading = (spotifyAnalyticsLoadingFlag != null) ? spotifyAnalyticsLoadingFlag.get() : false;
                if((dirtyFlags & 0x6020L) != 0) {
                    if(spotifyAnalyticsLoading) {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                    // isSpotifyAnalyticsLoading drives chartSpotifyAnalytics and
                    // progressSpotifyEpisode.
                    chartSpotifyAnalyticsVisibility = (spotifyAnalyticsLoading) ? (View.INVISIBLE) : (View.VISIBLE);
                    progressSpotifyEpisodeVisibility = (spotifyAnalyticsLoading) ? (View.VISIBLE) : (View.GONE);
            }

            // This is the first of two reads of isSpotifyNotConnected, and it runs when bit 0 or 6
            // changed or on a refresh. The flag object is kept in the outer variable so the second
            // read can reuse it.
            if ((dirtyFlags & 0x6041L) != 0) {

                    // read analyticsViewModel.isSpotifyNotConnected
                    spotifyNotConnectedFlag = (viewModel != null) ? viewModel.isSpotifyNotConnected : null;
                    updateRegistration(6, spotifyNotConnectedFlag);
                    spotifyNotConnected = (spotifyNotConnectedFlag != null) ? spotifyNotConnectedFlag.get() : false;
                if((dirtyFlags & 0x6041L) != 0) {
                    if(spotifyNotConnected) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
            }

            // 0x7080 covers bit 7 (isTotalLoading), bit 12 (totalResponseShort) and the two
            // refresh bits.
            if ((dirtyFlags & 0x7080L) != 0) {

                    // read analyticsViewModel.isTotalLoading
                    ObservableBoolean totalLoadingFlag = (viewModel != null) ? viewModel.isTotalLoading : null;
                    updateRegistration(7, totalLoadingFlag);
                    totalLoading = (totalLoadingFlag != null) ? totalLoadingFlag.get() : false;
                if((dirtyFlags & 0x7080L) != 0) {
                    if(totalLoading) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            // 0x20000000000000 marks the not-loading case. totalResponseShort is
                            // read only when it is set.
                            dirtyFlags |= 0x20000000000000L;
                    }
                }
            }

            if ((dirtyFlags & 0x6100L) != 0) {

                    // read analyticsViewModel.isSpotifyEpisodeLoading
                    ObservableBoolean spotifyEpisodeLoadingFlag = (viewModel != null) ? viewModel.isSpotifyEpisodeLoading : null;
                    updateRegistration(8, spotifyEpisodeLoadingFlag);
                    boolean spotifyEpisodeLoading = (spotifyEpisodeLoadingFlag != null) ? spotifyEpisodeLoadingFlag.get() : false;
                if((dirtyFlags & 0x6100L) != 0) {
                    if(spotifyEpisodeLoading) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                    // isSpotifyEpisodeLoading drives progressSpotifyDaily and chartSpotifyEpisode.
                    progressSpotifyDailyVisibility = (spotifyEpisodeLoading) ? (View.VISIBLE) : (View.GONE);
                    chartSpotifyEpisodeVisibility = (spotifyEpisodeLoading) ? (View.INVISIBLE) : (View.VISIBLE);
            }

            if ((dirtyFlags & 0x6200L) != 0) {

                    // read analyticsViewModel.isSpotifyDailyLoading
                    ObservableBoolean spotifyDailyLoadingFlag = (viewModel != null) ? viewModel.isSpotifyDailyLoading : null;
                    updateRegistration(9, spotifyDailyLoadingFlag);
                    boolean spotifyDailyLoading = (spotifyDailyLoadingFlag != null) ? spotifyDailyLoadingFlag.get() : false;
                if((dirtyFlags & 0x6200L) != 0) {
                    if(spotifyDailyLoading) {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000000000L;
                    }
                }
                    // isSpotifyDailyLoading drives progressEpisode and chartSpotifyDaily.
                    progressEpisodeVisibility = (spotifyDailyLoading) ? (View.VISIBLE) : (View.GONE);
                    chartSpotifyDailyVisibility = (spotifyDailyLoading) ? (View.INVISIBLE) : (View.VISIBLE);
            }

            if ((dirtyFlags & 0x6800L) != 0) {

                    // read analyticsViewModel.isEpisodeLoading
                    ObservableBoolean episodeLoadingFlag = (viewModel != null) ? viewModel.isEpisodeLoading : null;
                    updateRegistration(11, episodeLoadingFlag);
                    boolean episodeLoading = (episodeLoadingFlag != null) ? episodeLoadingFlag.get() : false;
                if((dirtyFlags & 0x6800L) != 0) {
                    if(episodeLoading) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000000000000L;
                    }
                }
                    // isEpisodeLoading drives progressLocation and chartEpisode.
                    progressLocationVisibility = (episodeLoading) ? (View.VISIBLE) : (View.GONE);
                    chartEpisodeVisibility = (episodeLoading) ? (View.INVISIBLE) : (View.VISIBLE);
            }
        }

        // read analyticsViewModel.isNotAvailable only when there is an internet connection
        ObservableBoolean notAvailableFlag = null;
        boolean notAvailable = false;
        // When offline, notAvailable keeps its false default. contentHidden is then already true,
        // so the unread value cannot change any view.
        if ((dirtyFlags & 0x8000000000000L) != 0) {

                notAvailableFlag = (viewModel != null) ? viewModel.isNotAvailable : null;
                updateRegistration(0, notAvailableFlag);
                notAvailable = (notAvailableFlag != null) ? notAvailableFlag.get() : false;
        }

        // a response other than 200 shows a dash instead of the total
        boolean totalSpotifyDash = false;
        if ((dirtyFlags & 0x200000L) != 0) {

                MutableLiveData<TotalAnalyticResponse> totalSpotifyResponse = (viewModel != null) ? viewModel.totalSpotifyResponse : null;
                // Observes the LiveData under slot 10, so a new value reaches
                // onChangeAnalyticsViewModelTotalSpotifyResponse.
                updateLiveDataRegistration(10, totalSpotifyResponse);
                TotalAnalyticResponse response = (totalSpotifyResponse != null) ? totalSpotifyResponse.getValue() : null;
                // A missing model, LiveData or value counts as code 0 and so also gives the dash.
                // For example, code 200 gives false and the text falls through to secondaryTotal,
                // while code 500 gives true.
                totalSpotifyDash = ((response != null) ? response.getCode() : 0) != 200;
        }

        boolean totalDash = false;
        if ((dirtyFlags & 0x20000000000000L) != 0) {

                MutableLiveData<TotalAnalyticResponse> totalResponse = (viewModel != null) ? viewModel.totalResponseShort : null;
                updateLiveDataRegistration(12, totalResponse);
                TotalAnalyticResponse response = (totalResponse != null) ? totalResponse.getValue() : null;
                // Same rule for the primary total taken from totalResponseShort, which is read
                // only while isTotalLoading is false.
                totalDash = ((response != null) ? response.getCode() : 0) != 200;
        }

        if ((dirtyFlags & 0x6402L) != 0) {

                // Loading takes priority over the response. While isTotalSpotifyLoading is true
                // the dash is shown, even though the response was not read.
                if (totalSpotifyLoading) {
                    totalSpotifyDash = true;
                }
            if((dirtyFlags & 0x6402L) != 0) {
                if(totalSpotifyDash) {
                        // 0x20000 is set only in the no-dash case, and it is what allows
                        // secondaryTotal to be read below.
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        else {
                // Outside 0x6402 this value does not matter, because the Spotify total text is
                // applied only under that mask.
                totalSpotifyDash = false;
        }

        boolean contentHidden = false;
        int dailyLayoutVisibility = 0;
        if ((dirtyFlags & 0x6049L) != 0) {

                // True when offline or when isNotAvailable is true. For example, online and
                // available gives false, which sets 0x2000000 so that isSpotifyNotConnected is
                // read again below.
                contentHidden = (noInternet) ? (true) : (notAvailable);
            if((dirtyFlags & 0x6049L) != 0) {
                if(contentHidden) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            // dailyLayout depends only on bits 0 and 3, so its visibility is computed and written
            // under the narrower 0x6009.
            if((dirtyFlags & 0x6009L) != 0) {
                if(contentHidden) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x6009L) != 0) {
                    dailyLayoutVisibility = (contentHidden) ? (View.GONE) : (View.VISIBLE);
            }
        }

        if ((dirtyFlags & 0x7080L) != 0) {

                // While isTotalLoading is true the dash replaces the total. Only the no-dash case
                // sets 0x8000000, which gates the primaryTotal read.
                if (totalLoading) {
                    totalDash = true;
                }
            if((dirtyFlags & 0x7080L) != 0) {
                if(totalDash) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        else {
                totalDash = false;
        }

        String totalSpotifyValue = null;
        if ((dirtyFlags & 0x20000L) != 0 && viewModel != null) {
                // secondaryTotal and primaryTotal are read as plain fields with no registration. A
                // change to them alone starts no pass; it shows up on the next pass that reaches
                // these lines.
                totalSpotifyValue = viewModel.secondaryTotal;
        }
        String totalValue = null;
        if ((dirtyFlags & 0x8000000L) != 0 && viewModel != null) {
                totalValue = viewModel.primaryTotal;
        }

        // read analyticsViewModel.isSpotifyNotConnected only when the content is shown
        if ((dirtyFlags & 0x2000000L) != 0) {

                // Covers passes where the earlier read was skipped. For example, when only
                // isNoInternet changed (mask 0x8) and the content is shown, this read gives
                // spotifyHidden the current value instead of the false default.
                if (viewModel != null) {
                    spotifyNotConnectedFlag = viewModel.isSpotifyNotConnected;
                }
                updateRegistration(6, spotifyNotConnectedFlag);
                if (spotifyNotConnectedFlag != null) {
                    spotifyNotConnected = spotifyNotConnectedFlag.get();
                }
            if((dirtyFlags & 0x6041L) != 0) {
                if(spotifyNotConnected) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
        }

        // Uses txtHourlyHeader's resources for the dash string. The text is the dash when the
        // Spotify total is loading or its code is not 200, and secondaryTotal as it stands
        // otherwise.
        String totalSpotifyText = ((dirtyFlags & 0x6402L) != 0) ? ((totalSpotifyDash) ? (txtHourlyHeader.getResources().getString(R.string.dash)) : (totalSpotifyValue)) : null;

        int spotifyLayoutVisibility = 0;
        if ((dirtyFlags & 0x6049L) != 0) {

                // The Spotify layout is hidden whenever the daily content is hidden, and also when
                // isSpotifyNotConnected is true. For example, online, available and not connected
                // gives GONE.
                boolean spotifyHidden = (contentHidden) ? (true) : (spotifyNotConnected);
            if((dirtyFlags & 0x6049L) != 0) {
                if(spotifyHidden) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
                spotifyLayoutVisibility = (spotifyHidden) ? (View.GONE) : (View.VISIBLE);
        }

        String totalText = null;
        if ((dirtyFlags & 0x7080L) != 0) {
                // The dash or primaryTotal for txtDailyHeader, with the dash resolved from
                // txtDailyHeader's resources.
                totalText = (totalDash) ? (txtDailyHeader.getResources().getString(R.string.dash)) : (totalValue);
        }

        // read analyticsViewModel.isNotAvailable only when Spotify is connected
        int txtEpisodeHeaderVisibility = 0;
        if ((dirtyFlags & 0x200000000L) != 0) {

                // Re-reads isNotAvailable when Spotify is connected, because the offline path may
                // have skipped the first read and showMessage below needs the value.
                if (viewModel != null) {
                    notAvailableFlag = viewModel.isNotAvailable;
                }
                updateRegistration(0, notAvailableFlag);
                if (notAvailableFlag != null) {
                    notAvailable = notAvailableFlag.get();
                }
        }
        if ((dirtyFlags & 0x6041L) != 0) {

                // txtEpisodeHeader is shown when Spotify is not connected or the data is not
                // available. For example, connected and available gives GONE.
                boolean showMessage = (spotifyNotConnected) ? (true) : (notAvailable);
            if((dirtyFlags & 0x6041L) != 0) {
                if(showMessage) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
                txtEpisodeHeaderVisibility = (showMessage) ? (View.VISIBLE) : (View.GONE);
        }

        // From here on, every write uses the same mask as the computation that feeds it. A view is
        // touched only when one of its inputs changed, or on a refresh.
        if ((dirtyFlags & 0x6010L) != 0) {

            this.chartHourly.setVisibility(chartHourlyVisibility);
            this.progressDaily.setVisibility(progressDailyVisibility);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            this.chartLocation.setVisibility(chartLocationVisibility);
            this.progressHourly.setVisibility(progressHourlyVisibility);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            this.chartEpisode.setVisibility(chartEpisodeVisibility);
            this.progressLocation.setVisibility(progressLocationVisibility);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            this.chartSpotifyDaily.setVisibility(chartSpotifyDailyVisibility);
            this.progressEpisode.setVisibility(progressEpisodeVisibility);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            this.chartSpotifyEpisode.setVisibility(chartSpotifyEpisodeVisibility);
            this.progressSpotifyDaily.setVisibility(progressSpotifyDailyVisibility);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            this.chartSpotifyAnalytics.setVisibility(chartSpotifyAnalyticsVisibility);
            this.progressSpotifyEpisode.setVisibility(progressSpotifyEpisodeVisibility);
        }
        if ((dirtyFlags & 0x6009L) != 0) {

            // Hidden exactly when contentHidden is true, that is, when offline or not available.
            this.dailyLayout.setVisibility(dailyLayoutVisibility);
        }
        if ((dirtyFlags & 0x6049L) != 0) {

            // Written under the wider 0x6049, since it also depends on isSpotifyNotConnected.
            this.spotifyLayout.setVisibility(spotifyLayoutVisibility);
        }
        if ((dirtyFlags & 0x7080L) != 0) {

            // TextViewBindingAdapter.setText compares against the current text before setting it,
            // so an unchanged total is not rewritten.
            TextViewBindingAdapter.setText(this.txtDailyHeader, totalText);
        }
        if ((dirtyFlags & 0x6041L) != 0) {

            this.txtEpisodeHeader.setVisibility(txtEpisodeHeaderVisibility);
        }
        if ((dirtyFlags & 0x6402L) != 0) {

            // Receives the Spotify total text, either the dash or secondaryTotal.
            TextViewBindingAdapter.setText(this.txtHourlyHeader, totalSpotifyText);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // Driven only by isNoInternet, independently of the layouts hidden above.
            this.viewNoInternet.setVisibility(noInternetVisibility);
        }
    }
}
