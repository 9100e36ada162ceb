/*
 * Shows podcast listen analytics as two total counts, five bar charts and one line chart, all fed
 * by AnalyticViewModel. onCreateView binds the layout and styles each chart. It then attaches
 * observers to the view model's response LiveData and property-change callbacks to its loading
 * flags, and starts a load with refreshAnalytics. Each response observer stops the swipe spinner
 * and branches on the response code and success state. The total observers set text, and the chart
 * observers pass the analytics list to a static set*Data method that rebuilds and redraws that
 * chart. onCreate has to run first, because it registers with EventBus and loads the typeface that
 * the chart setup reads.
 */
package app.dashboard.analytic.ui;

import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dashboard.analytic.AnalyticViewModel;
import app.podcast.viewmodel.PodcastDetailViewModel;
import app.databinding.AnalyticsBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.velbezo.R;
import com.velbezo.common.event.HSPodcastPublishedEvent;
import com.velbezo.common.event.SelectedPodcastChangeEvent;
import com.velbezo.dashboard.analytic.model.DailyListenEntry;
import com.velbezo.dashboard.analytic.model.EpisodeListenEntry;
import com.velbezo.dashboard.analytic.model.HourListenEntry;
import com.velbezo.dashboard.analytic.model.LocationListenEntry;
import com.velbezo.dashboard.analytic.response.DailyAnalytic;
import com.velbezo.dashboard.analytic.response.DailyAnalyticResponse;
import com.velbezo.dashboard.analytic.response.EpisodeAnalytic;
import com.velbezo.dashboard.analytic.response.EpisodeAnalyticResponse;
import com.velbezo.dashboard.analytic.response.GeoAnalyticResponse;
import com.velbezo.dashboard.analytic.response.HourAnalytic;
import com.velbezo.dashboard.analytic.response.HourlyAnalyticResponse;
import com.velbezo.dashboard.analytic.response.LocationAnalytic;
import com.velbezo.dashboard.analytic.response.TotalAnalyticResponse;
import com.velbezo.tracking.TrackUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment owns the views and charts. AnalyticViewModel holds the responses, the analytics
 * lists the observers copy in and the two range indices that updateDaysLabels and the event
 * handlers read and write.
 */
public class AnalyticFragment extends Fragment {

    /**
     * Loaded in onCreate and read by every chart setup in onCreateView and by every set*Data
     * method, so onCreate must have run before either.
     */
    public Typeface typeface;
    public static final int defaultPosition = 0;
    /**
     * Obtained in onCreateView. Every observer, callback, click case and event handler below reads
     * it, so none of them can run before onCreateView has assigned it.
     */
    public AnalyticViewModel viewModel;
    /**
     * Each chart field is assigned in onCreateView from a binding view, and the static set*Data
     * methods reach it through their fragment argument. The field, not the binding name, decides
     * which response a chart shows.
     */
    public BarChart dailyChart, spotifyDailyChart, episodeChart, spotifyEpisodeChart, locationChart;
    public LineChart hourlyChart;
    /**
     * totalValueText and totalEmptyText form one visible/gone pair, and spotifyTotalValueText and
     * spotifyTotalEmptyText form the other. errorText only receives the message of a 404 response.
     */
    public TextView totalValueText, spotifyTotalValueText, totalEmptyText, spotifyTotalEmptyText, errorText;
    /**
     * Assigned in onAttach and used only by the swipe-to-refresh listener, which reloads it
     * together with the analytics.
     */
    public PodcastDetailViewModel sharedViewModel;
    public MaterialButton daysSelectButton, spotifyDaysSelectButton;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * These hold the exact callback instances added in onCreateView, so that
     * removeLoadingCallbacks can take them off the view model's observable fields again. Each one
     * is null while it is not registered.
     */
    private Observable.OnPropertyChangedCallback loadingIndicatorCallback, loadingTotalCallback, loadingTotalShortCallback;

    /**
     * Logs the flag before and after the superclass call. When the fragment becomes visible, it
     * sends a screen_view event through TrackUtil with screen_name set to Analytic.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("PodDeck  :", "before setUserVisibleHint Analytic=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("PodDeck  :", "after setUserVisibleHint Analytic=" + this.K);
        // Only a change to visible is tracked. Hiding the fragment logs the flag but sends no
        // event.
        if (isVisibleToUser) {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "Analytic");
            TrackUtil.logEvent("screen_view", bundle);
        }
    }

    /**
     * The shared PodcastDetailViewModel comes from a provider scoped to w_2, so its state is
     * shared with whatever else asks that same scope for the class.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sharedViewModel = ViewModelProviders.of(w_2).get(PodcastDetailViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A second onCreateView on the same fragment would otherwise add a second set of loading
        // callbacks on top of the first. On the first call viewModel is still null, and the method
        // returns at once.
        removeLoadingCallbacks();
        // Observers below also use w_2 as their lifecycle owner, so the view model and the
        // observer lifetimes are both tied to that scope rather than to this view.
        viewModel = ViewModelProviders.of(w_2).get(AnalyticViewModel.class);

        // The layout is inflated with attach set to false, so the returned root view is added to
        // viewGroup by the fragment machinery, not here. The result is cast to AnalyticsBinding,
        // whose child views are read below.
        AnalyticsBinding analyticsBinding = (AnalyticsBinding) ViewDataBinding.g(layoutInflater, R.layout.analytic_fragment, viewGroup, false, null);
        // Gives the layout's binding expressions access to the same view model instance the
        // observers use.
        analyticsBinding.setViewModel(viewModel);

        // clickListener is an instance field initialised at construction, so it is already
        // non-null when these buttons receive it. The retry button is found inside the included
        // no-internet view.
        analyticsBinding.btnDaysSelect.setOnClickListener(this.clickListener);
        analyticsBinding.btnSecondary.setOnClickListener(this.clickListener);
        analyticsBinding.viewNoInternet.findViewById(R.id.btn_retry).setOnClickListener(this.clickListener);

        daysSelectButton = analyticsBinding.btnDaysSelect;
        spotifyDaysSelectButton = analyticsBinding.btnSecondary;
        // Both buttons and viewModel must be set before this call, because updateDaysLabels reads
        // all three to pick the labels.
        updateDaysLabels();

        // Each text field is paired with a binding view whose name differs from the field. The
        // observers below work only through the fields.
        totalValueText = analyticsBinding.txtDailyHeader;
        totalEmptyText = analyticsBinding.txtLocationHeader;
        spotifyTotalValueText = analyticsBinding.txtHourlyHeader;
        spotifyTotalEmptyText = analyticsBinding.txtSpotifyHeader;

        // These six assignments are what link each response to a view. For example,
        // dailyResponseShort ends up on the view bound as chartHourly, and hourlyResponse ends up
        // on the view bound as chartEpisode.
        dailyChart = analyticsBinding.chartHourly;
        spotifyDailyChart = analyticsBinding.chartSpotifyEpisode;
        spotifyEpisodeChart = analyticsBinding.chartLocation;
        episodeChart = analyticsBinding.chartSpotifyAnalytics;
        locationChart = analyticsBinding.chartSpotifyDaily;
        hourlyChart = analyticsBinding.chartEpisode;
        errorText = analyticsBinding.txtEpisodeHeader;

        // The same run of style settings is applied to each bar chart in turn: no-data text color
        // and typeface, description and legend, grid background, values above bars, a bottom x
        // axis and a left axis with its own label formatter. The formatter classes each receive
        // this fragment.
        dailyChart.setNoDataTextColor(getResources().getColor(R.color.color_inactive));
        dailyChart.setNoDataTextTypeface(this.typeface);
        dailyChart.getXAxis().F = 320.0f;
        dailyChart.getLegend().a_5 = false;
        dailyChart.getDescription().a_5 = false;
        dailyChart.getDescription().e = getResources().getColor(R.color.transparent);
        dailyChart.j();
        dailyChart.setDrawGridBackground(false);
        dailyChart.getAxisLeft().r = false;
        dailyChart.getAxisRight().r = false;
        dailyChart.setDrawValueAboveBar(true);
        // The x axis gets a date formatter here. The left axis further down gets a separate label
        // formatter, so both axes of this chart are formatted by classes built from this fragment.
        a.g.a.a.d.i_2 xAxis = dailyChart.getXAxis();
        xAxis.r = false;
        xAxis.G = a.g.a.a.d.i_2.a_2.BOTTOM;
        xAxis.f(2.0f);
        xAxis.i = getResources().getColor(R.color.color_chart_line);
        xAxis.f = new DateAxisFormatter(this);
        xAxis.h(1.0f);
        xAxis.t = true;
        xAxis.e = getResources().getColor(R.color.color_text_60);
        xAxis.q = true;
        xAxis.F = 320.0f;
        xAxis.u = false;
        a.g.a.a.d.j_2 rightAxis = dailyChart.getAxisRight();
        rightAxis.a_5 = false;
        rightAxis.s = false;
        // Both vertical axes get the same call with zero before the left axis is styled further.
        // The other bar charts make the same call on their axes in their own blocks.
        dailyChart.getAxisLeft().g(0.f);
        dailyChart.getAxisRight().g(0f);
        a.g.a.a.d.j_2 axisLeft = dailyChart.getAxisLeft();
        axisLeft.a_5 = true;
        axisLeft.h(1f);
        axisLeft.t = false;
        axisLeft.f(2f);
        axisLeft.i = getResources().getColor(R.color.color_chart_line);
        axisLeft.e = getResources().getColor(R.color.color_text_60);
        axisLeft.f = new LabelAxisFormatter(this);
        dailyChart.f(500, 500);
        dailyChart.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        dailyChart.getLegend().a_5 = false;
        dailyChart.setScaleEnabled(false);
        // Redraws with the new style even though no data has been set yet, so the chart shows its
        // no-data text until a response arrives.
        dailyChart.invalidate();

        // Episode-style chart: the x axis uses SpotifyEpisodeTitleFormatter and the left axis uses
        // ValueLabelFormatter. The remaining settings follow the same pattern as the chart above.
        spotifyEpisodeChart.setNoDataTextColor(getResources().getColor(R.color.color_inactive));
        spotifyEpisodeChart.setNoDataTextTypeface(this.typeface);
        spotifyEpisodeChart.getDescription().a_5 = false;
        spotifyEpisodeChart.getDescription().e = getResources().getColor(R.color.transparent);
        spotifyEpisodeChart.getLegend().a_5 = false;
        spotifyEpisodeChart.j();
        spotifyEpisodeChart.setDrawGridBackground(false);
        spotifyEpisodeChart.getXAxis().r = false;
        spotifyEpisodeChart.getAxisLeft().r = false;
        spotifyEpisodeChart.getAxisRight().r = false;
        spotifyEpisodeChart.setDrawValueAboveBar(true);
        a.g.a.a.d.i_2 xAxis2 = spotifyEpisodeChart.getXAxis();
        xAxis2.G = a.g.a.a.d.i_2.a_2.BOTTOM;
        xAxis2.f(2.0f);
        xAxis2.i = getResources().getColor(R.color.color_chart_line);
        xAxis2.h(1.0f);
        xAxis2.t = true;
        xAxis2.e = getResources().getColor(R.color.color_text_60);
        xAxis2.q = true;
        xAxis2.f = new SpotifyEpisodeTitleFormatter(this);
        a.g.a.a.d.j_2 rightAxis2 = spotifyEpisodeChart.getAxisRight();
        rightAxis2.a_5 = false;
        rightAxis2.s = false;
        rightAxis2.g(0f);
        a.g.a.a.d.j_2 axisLeft2 = spotifyEpisodeChart.getAxisLeft();
        axisLeft2.g(0f);
        axisLeft2.a_5 = true;
        axisLeft2.h(1f);
        axisLeft2.g(0f);
        axisLeft2.t = false;
        axisLeft2.f(2f);
        axisLeft2.i = getResources().getColor(R.color.color_chart_line);
        axisLeft2.e = getResources().getColor(R.color.color_text_60);
        axisLeft2.f = new ValueLabelFormatter(this);
        spotifyEpisodeChart.f(500, 500);
        spotifyEpisodeChart.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        spotifyEpisodeChart.setScaleEnabled(false);
        spotifyEpisodeChart.invalidate();

        // The line chart gets only its no-data styling, x-axis formatter and scale setting here.
        // Its axis, grid and legend styling is applied in setHourlyData every time data arrives.
        hourlyChart.setNoDataTextColor(getResources().getColor(R.color.color_inactive));
        hourlyChart.setNoDataTextTypeface(this.typeface);
        hourlyChart.getXAxis().f = new HourAxisFormatter(this);
        hourlyChart.setScaleEnabled(false);

        // Location chart: the x axis uses LocationAxisFormatter and the left axis uses
        // LeadingIntFormatter. Unlike the other bar charts, its left axis sets t to true here, and
        // setLocationData sets it to false once data arrives.
        locationChart.setNoDataTextColor(getResources().getColor(R.color.color_inactive));
        locationChart.setNoDataTextTypeface(this.typeface);
        locationChart.getDescription().a_5 = false;
        locationChart.getDescription().e = getResources().getColor(R.color.transparent);
        locationChart.getLegend().a_5 = false;
        locationChart.j();
        locationChart.setDrawGridBackground(false);
        locationChart.getXAxis().r = false;
        locationChart.getAxisLeft().r = false;
        locationChart.getAxisRight().r = false;
        locationChart.setDrawValueAboveBar(true);
        a.g.a.a.d.i_2 xAxis3 = locationChart.getXAxis();
        xAxis3.G = a.g.a.a.d.i_2.a_2.BOTTOM;
        xAxis3.f(2.0f);
        xAxis3.i = getResources().getColor(R.color.color_chart_line);
        xAxis3.f = new LocationAxisFormatter(this);
        xAxis3.h(1.0f);
        xAxis3.t = true;
        xAxis3.e = getResources().getColor(R.color.color_text_60);
        xAxis3.q = true;
        a.g.a.a.d.j_2 rightAxis3 = locationChart.getAxisRight();
        rightAxis3.a_5 = false;
        rightAxis3.s = false;
        rightAxis3.g(0f);
        a.g.a.a.d.j_2 axisLeft3 = locationChart.getAxisLeft();
        axisLeft3.g(0f);
        axisLeft3.a_5 = true;
        axisLeft3.h(1f);
        axisLeft3.g(0f);
        axisLeft3.t = true;
        axisLeft3.f(2f);
        axisLeft3.i = getResources().getColor(R.color.color_chart_line);
        axisLeft3.e = getResources().getColor(R.color.color_text_60);
        axisLeft3.f = new LeadingIntFormatter(this);
        locationChart.f(500, 500);
        locationChart.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        locationChart.setScaleEnabled(false);
        locationChart.invalidate();

        // Spotify daily chart: the x axis uses SpotifyDateAxisFormatter and the left axis uses
        // CountAxisFormatter. The same x-axis values F and u that the daily chart uses are also
        // set here.
        spotifyDailyChart.setNoDataTextColor(getResources().getColor(R.color.color_inactive));
        spotifyDailyChart.setNoDataTextTypeface(this.typeface);
        spotifyDailyChart.getDescription().a_5 = false;
        spotifyDailyChart.getDescription().e = getResources().getColor(R.color.transparent);
        spotifyDailyChart.getLegend().a_5 = false;
        spotifyDailyChart.j();
        spotifyDailyChart.setDrawGridBackground(false);
        spotifyDailyChart.setDrawValueAboveBar(true);
        spotifyDailyChart.getXAxis().F = 320.0f;
        spotifyDailyChart.getXAxis().u = false;
        spotifyDailyChart.getXAxis().r = false;
        spotifyDailyChart.getAxisLeft().r = false;
        spotifyDailyChart.getAxisRight().r = false;
        a.g.a.a.d.i_2 xAxis4 = spotifyDailyChart.getXAxis();
        xAxis4.G = a.g.a.a.d.i_2.a_2.BOTTOM;
        xAxis4.f(2.0f);
        xAxis4.i = getResources().getColor(R.color.color_chart_line);
        xAxis4.f = new SpotifyDateAxisFormatter(this);
        xAxis4.h(1.0f);
        xAxis4.t = true;
        xAxis4.e = getResources().getColor(R.color.color_text_60);
        xAxis4.q = true;
        xAxis4.F = 320.0f;
        xAxis4.u = false;
        a.g.a.a.d.j_2 rightAxis4 = spotifyDailyChart.getAxisRight();
        rightAxis4.a_5 = false;
        rightAxis4.s = false;
        rightAxis4.g(0f);
        a.g.a.a.d.j_2 axisLeft4 = spotifyDailyChart.getAxisLeft();
        axisLeft4.g(0f);
        axisLeft4.a_5 = true;
        axisLeft4.h(1f);
        axisLeft4.g(0f);
        axisLeft4.t = false;
        axisLeft4.f(2f);
        axisLeft4.i = getResources().getColor(R.color.color_chart_line);
        axisLeft4.e = getResources().getColor(R.color.color_text_60);
        axisLeft4.f = new CountAxisFormatter(this);
        spotifyDailyChart.f(500, 500);
        spotifyDailyChart.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        spotifyDailyChart.getAxisLeft().t = false;
        spotifyDailyChart.setScaleEnabled(false);
        spotifyDailyChart.invalidate();

        // Episode chart: the x axis uses EpisodeTitleFormatter and the left axis uses
        // IntLabelFormatter. The rest mirrors the other bar charts.
        episodeChart.setNoDataTextColor(getResources().getColor(R.color.color_inactive));
        episodeChart.setNoDataTextTypeface(this.typeface);
        episodeChart.getDescription().a_5 = false;
        episodeChart.getDescription().e = getResources().getColor(R.color.transparent);
        episodeChart.getLegend().a_5 = false;
        episodeChart.j();
        episodeChart.setDrawGridBackground(false);
        episodeChart.getXAxis().r = false;
        episodeChart.getAxisLeft().r = false;
        episodeChart.getAxisRight().r = false;
        episodeChart.setDrawValueAboveBar(true);
        a.g.a.a.d.i_2 xAxis5 = episodeChart.getXAxis();
        xAxis5.G = a.g.a.a.d.i_2.a_2.BOTTOM;
        xAxis5.f(2.0f);
        xAxis5.i = getResources().getColor(R.color.color_chart_line);
        xAxis5.f = new EpisodeTitleFormatter(this);
        xAxis5.h(1.0f);
        xAxis5.t = true;
        xAxis5.e = getResources().getColor(R.color.color_text_60);
        xAxis5.q = true;
        a.g.a.a.d.j_2 rightAxis5 = episodeChart.getAxisRight();
        rightAxis5.a_5 = false;
        rightAxis5.s = false;
        rightAxis5.g(0f);
        a.g.a.a.d.j_2 axisLeft5 = episodeChart.getAxisLeft();
        axisLeft5.g(0f);
        axisLeft5.a_5 = true;
        axisLeft5.h(1f);
        axisLeft5.g(0f);
        axisLeft5.t = false;
        axisLeft5.f(2f);
        axisLeft5.i = getResources().getColor(R.color.color_chart_line);
        axisLeft5.e = getResources().getColor(R.color.color_text_60);
        axisLeft5.f = new IntLabelFormatter(this);
        episodeChart.f(500, 500);
        episodeChart.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        episodeChart.setScaleEnabled(false);
        episodeChart.invalidate();

        // A pull-to-refresh reloads both the shared podcast detail and the analytics. The spinner
        // is turned off again by the response observers and by the loadingIndicator callback.
        swipeRefresh = analyticsBinding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.h_2() {
            @Override
            public void a() {
                sharedViewModel.loadDetail();
                viewModel.refreshAnalytics();
            }
        });
        // The callback fires on every change of loadingIndicator, so the get() check limits the
        // action to changes that leave it true. The instance is stored so that
        // removeLoadingCallbacks can remove it later.
        viewModel.loadingIndicator.addOnPropertyChangedCallback(loadingIndicatorCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.loadingIndicator.get()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        // When loadingTotal turns true, the value text is shown and the empty-state text hidden.
        // The totalResponseShort observer may then swap them back.
        viewModel.loadingTotal.addOnPropertyChangedCallback(loadingTotalCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.loadingTotal.get()) {
                    totalValueText.setVisibility(View.VISIBLE);
                    totalEmptyText.setVisibility(View.GONE);
                }
            }
        });
        // This is the same visibility switch as the callback above, applied to the spotifyTotal
        // pair and driven by loadingTotalShort.
        viewModel.loadingTotalShort.addOnPropertyChangedCallback(loadingTotalShortCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.loadingTotalShort.get()) {
                    spotifyTotalValueText.setVisibility(View.VISIBLE);
                    spotifyTotalEmptyText.setVisibility(View.GONE);
                }
            }
        });

        // The branch order decides the outcome. The code is checked before isSuccessful, so a
        // response with code 204 shows the no_listen text even if it also counts as successful. A
        // 404 writes into errorText and leaves the total views untouched, which means a 404
        // response must carry an error object, since getMessage is called on it without a check.
        viewModel.totalResponseShort.observe(w_2, new Observer() {
            @Override
            public void onChanged(Object object) {
                TotalAnalyticResponse totalAnalyticResponse = (TotalAnalyticResponse) object;
                // Every response, including errors, stops the swipe spinner, so a failed load does
                // not leave it spinning.
                swipeRefresh.setRefreshing(false);
                if (totalAnalyticResponse.getCode() == 404) {
                    errorText.setText(totalAnalyticResponse.getError().getMessage());
                    viewModel.refreshingFlagTotal.set(true);
                } else if (totalAnalyticResponse.getCode() == 204) {
                    totalValueText.setVisibility(View.GONE);
                    totalEmptyText.setVisibility(View.VISIBLE);
                    totalEmptyText.setText(getResources().getString(R.string.no_listen));
                    viewModel.refreshingFlag.set(false);
                } else if (totalAnalyticResponse.isSuccessful()) {
                    totalValueText.setVisibility(View.VISIBLE);
                    totalEmptyText.setVisibility(View.GONE);
                    // The displayed number comes from viewModel.primaryTotal, not from the
                    // response object passed to this observer.
                    totalValueText.setText(viewModel.primaryTotal);
                } else if (!totalAnalyticResponse.isSuccessful() && totalAnalyticResponse.getError() != null) {
                    totalValueText.setVisibility(View.GONE);
                    totalEmptyText.setVisibility(View.VISIBLE);
                    totalEmptyText.setText(totalAnalyticResponse.getError().getMessage());
                } else {
                    totalValueText.setVisibility(View.GONE);
                    totalEmptyText.setVisibility(View.VISIBLE);
                    totalEmptyText.setText(getString(R.string.some_went_wrong));
                }
            }
        });

        // Same branch order as the observer above, but it drives the spotifyTotal pair and shows
        // viewModel.secondaryTotal on success.
        viewModel.totalResponse.observe(w_2, new Observer() {
            @Override
            public void onChanged(Object object) {
                TotalAnalyticResponse totalAnalyticResponse = (TotalAnalyticResponse) object;
                swipeRefresh.setRefreshing(false);
                if (totalAnalyticResponse.getCode() == 404) {
                    errorText.setText(totalAnalyticResponse.getError().getMessage());
                    viewModel.refreshingFlagTotal.set(true);
                } else if (totalAnalyticResponse.getCode() == 204) {
                    spotifyTotalValueText.setVisibility(View.GONE);
                    spotifyTotalEmptyText.setVisibility(View.VISIBLE);
                    spotifyTotalEmptyText.setText(getResources().getString(R.string.no_listen));
                    viewModel.refreshingFlag.set(false);
                } else if (totalAnalyticResponse.isSuccessful()) {
                    spotifyTotalValueText.setVisibility(View.VISIBLE);
                    spotifyTotalValueText.setText(viewModel.secondaryTotal);
                    spotifyTotalEmptyText.setVisibility(View.GONE);
                } else if (!totalAnalyticResponse.isSuccessful() && totalAnalyticResponse.getError() != null) {
                    spotifyTotalValueText.setVisibility(View.GONE);
                    spotifyTotalEmptyText.setVisibility(View.VISIBLE);
                    spotifyTotalEmptyText.setText(totalAnalyticResponse.getError().getMessage());
                } else {
                    spotifyTotalValueText.setVisibility(View.GONE);
                    spotifyTotalEmptyText.setVisibility(View.VISIBLE);
                    spotifyTotalEmptyText.setText(getString(R.string.some_went_wrong));
                }
            }
        });

        // The analytics list is copied into viewModel.dailyAnalytics before branching, so it is
        // stored even for a 404 and may be null there. Every non-404 branch hands the same list to
        // setDailyListenData and differs only in the no-data text it sets afterwards.
        viewModel.dailyResponseShort.observe(w_2, new Observer() {
            @Override
            public void onChanged(Object object) {
                DailyAnalyticResponse dailyAnalyticResponse = (DailyAnalyticResponse) object;
                swipeRefresh.setRefreshing(false);
                viewModel.dailyAnalytics = dailyAnalyticResponse.getAnalytics();
                if (dailyAnalyticResponse.getCode() == 404) {
                    errorText.setText(dailyAnalyticResponse.getError().getMessage());
                    viewModel.refreshingFlagTotal.set(true);
                } else {
                    if (dailyAnalyticResponse.getCode() == 204) {
                        setDailyListenData(AnalyticFragment.this, dailyAnalyticResponse.getAnalytics());
                        dailyChart.setNoDataText(getResources().getString(R.string.no_listen));
                        viewModel.refreshingFlag.set(false);
                    } else if (dailyAnalyticResponse.isSuccessful() && !a.h.a.f.a_2.d0(dailyAnalyticResponse.getAnalytics())) {
                        setDailyListenData(AnalyticFragment.this, dailyAnalyticResponse.getAnalytics());
                    } else if (!dailyAnalyticResponse.isSuccessful() && dailyAnalyticResponse.getError() != null) {
                        setDailyListenData(AnalyticFragment.this, dailyAnalyticResponse.getAnalytics());
                        dailyChart.setNoDataText(dailyAnalyticResponse.getError().getMessage());
                    } else {
                        setDailyListenData(AnalyticFragment.this, dailyAnalyticResponse.getAnalytics());
                        dailyChart.setNoDataText(getString(R.string.some_went_wrong));
                    }
                    // setDailyListenData has already redrawn once, before the no-data text
                    // changed, so a second invalidate is needed to show the new text.
                    dailyChart.invalidate();
                }
            }
        });

        // Same flow as the observer above, but for dailyResponse. Its list goes into
        // viewModel.dailyAnalyticsShort and is drawn on spotifyDailyChart.
        viewModel.dailyResponse.observe(w_2, new Observer() {
            @Override
            public void onChanged(Object object) {
                DailyAnalyticResponse dailyAnalyticResponse = (DailyAnalyticResponse) object;
                swipeRefresh.setRefreshing(false);
                viewModel.dailyAnalyticsShort = dailyAnalyticResponse.getAnalytics();
                if (dailyAnalyticResponse.getCode() == 404) {
                    errorText.setText(dailyAnalyticResponse.getError().getMessage());
                    viewModel.refreshingFlagTotal.set(true);
                } else {
                    if (dailyAnalyticResponse.getCode() == 204) {
                        setSpotifyDailyData(AnalyticFragment.this, dailyAnalyticResponse.getAnalytics());
                        spotifyDailyChart.setNoDataText(getResources().getString(R.string.no_listen));
                        viewModel.refreshingFlag.set(false);
                    } else if (dailyAnalyticResponse.isSuccessful() && !a.h.a.f.a_2.d0(dailyAnalyticResponse.getAnalytics())) {
                        setSpotifyDailyData(AnalyticFragment.this, dailyAnalyticResponse.getAnalytics());
                    } else if (!dailyAnalyticResponse.isSuccessful() && dailyAnalyticResponse.getError() != null) {
                        setSpotifyDailyData(AnalyticFragment.this, dailyAnalyticResponse.getAnalytics());
                        spotifyDailyChart.setNoDataText(dailyAnalyticResponse.getError().getMessage());
                    } else {
                        setSpotifyDailyData(AnalyticFragment.this, dailyAnalyticResponse.getAnalytics());
                        spotifyDailyChart.setNoDataText(getString(R.string.some_went_wrong));
                    }
                    spotifyDailyChart.invalidate();
                }
            }
        });

        // Stores the list in viewModel.episodeAnalytics and draws it on episodeChart. Because
        // setEpisodeData builds EpisodeListenEntry items, the marker can show episode titles for
        // this chart.
        viewModel.episodeResponse.observe(w_2, new Observer() {
            @Override
            public void onChanged(Object object) {
                EpisodeAnalyticResponse episodeAnalyticResponse = (EpisodeAnalyticResponse) object;
                swipeRefresh.setRefreshing(false);
                viewModel.episodeAnalytics = episodeAnalyticResponse.getAnalytics();
                if (episodeAnalyticResponse.getCode() == 404) {
                    errorText.setText(episodeAnalyticResponse.getError().getMessage());
                    viewModel.refreshingFlagTotal.set(true);
                } else {
                    if (episodeAnalyticResponse.getCode() == 204) {
                        setEpisodeData(AnalyticFragment.this, episodeAnalyticResponse.getAnalytics());
                        episodeChart.setNoDataText(getResources().getString(R.string.no_listen));
                        viewModel.refreshingFlag.set(false);
                    } else if (episodeAnalyticResponse.isSuccessful() && !a.h.a.f.a_2.d0(episodeAnalyticResponse.getAnalytics())) {
                        setEpisodeData(AnalyticFragment.this, episodeAnalyticResponse.getAnalytics());
                    } else if (!episodeAnalyticResponse.isSuccessful() && episodeAnalyticResponse.getError() != null) {
                        setEpisodeData(AnalyticFragment.this, episodeAnalyticResponse.getAnalytics());
                        episodeChart.setNoDataText(episodeAnalyticResponse.getError().getMessage());
                    } else {
                        setEpisodeData(AnalyticFragment.this, episodeAnalyticResponse.getAnalytics());
                        episodeChart.setNoDataText(getString(R.string.some_went_wrong));
                    }
                    episodeChart.invalidate();
                }
            }
        });

        // Stores the list in viewModel.episodeAnalyticsShort and draws it on spotifyEpisodeChart,
        // with the same code and success branches as the other chart observers.
        viewModel.episodeResponseShort.observe(w_2, new Observer() {
            @Override
            public void onChanged(Object object) {
                EpisodeAnalyticResponse episodeAnalyticResponse = (EpisodeAnalyticResponse) object;
                swipeRefresh.setRefreshing(false);
                viewModel.episodeAnalyticsShort = episodeAnalyticResponse.getAnalytics();
                if (episodeAnalyticResponse.getCode() == 404) {
                    errorText.setText(episodeAnalyticResponse.getError().getMessage());
                    viewModel.refreshingFlagTotal.set(true);
                } else {
                    if (episodeAnalyticResponse.getCode() == 204) {
                        setSpotifyEpisodeData(AnalyticFragment.this, episodeAnalyticResponse.getAnalytics());
                        spotifyEpisodeChart.setNoDataText(getResources().getString(R.string.no_listen));
                        viewModel.refreshingFlag.set(false);
                    } else if (episodeAnalyticResponse.isSuccessful() && !a.h.a.f.a_2.d0(episodeAnalyticResponse.getAnalytics())) {
                        setSpotifyEpisodeData(AnalyticFragment.this, episodeAnalyticResponse.getAnalytics());
                    } else if (!episodeAnalyticResponse.isSuccessful() && episodeAnalyticResponse.getError() != null) {
                        setSpotifyEpisodeData(AnalyticFragment.this, episodeAnalyticResponse.getAnalytics());
                        spotifyEpisodeChart.setNoDataText(episodeAnalyticResponse.getError().getMessage());
                    } else {
                        setSpotifyEpisodeData(AnalyticFragment.this, episodeAnalyticResponse.getAnalytics());
                        spotifyEpisodeChart.setNoDataText(getString(R.string.some_went_wrong));
                    }
                    spotifyEpisodeChart.invalidate();
                }
            }
        });

        // Stores the list in viewModel.hourAnalytics. Every non-404 branch calls setHourlyData,
        // which also reapplies the line chart's axis styling whenever d0 is false for the list.
        viewModel.hourlyResponse.observe(w_2, new Observer() {
            @Override
            public void onChanged(Object object) {
                HourlyAnalyticResponse hourlyAnalyticResponse = (HourlyAnalyticResponse) object;
                swipeRefresh.setRefreshing(false);
                viewModel.hourAnalytics = hourlyAnalyticResponse.getAnalytics();
                if (hourlyAnalyticResponse.getCode() == 404) {
                    errorText.setText(hourlyAnalyticResponse.getError().getMessage());
                    viewModel.refreshingFlagTotal.set(true);
                } else {
                    if (hourlyAnalyticResponse.getCode() == 204) {
                        setHourlyData(AnalyticFragment.this, hourlyAnalyticResponse.getAnalytics());
                        hourlyChart.setNoDataText(getResources().getString(R.string.no_listen));
                        viewModel.refreshingFlag.set(false);
                    } else if (hourlyAnalyticResponse.isSuccessful() && !a.h.a.f.a_2.d0(hourlyAnalyticResponse.getAnalytics())) {
                        setHourlyData(AnalyticFragment.this, hourlyAnalyticResponse.getAnalytics());
                    } else if (!hourlyAnalyticResponse.isSuccessful() && hourlyAnalyticResponse.getError() != null) {
                        setHourlyData(AnalyticFragment.this, hourlyAnalyticResponse.getAnalytics());
                        hourlyChart.setNoDataText(hourlyAnalyticResponse.getError().getMessage());
                    } else {
                        setHourlyData(AnalyticFragment.this, hourlyAnalyticResponse.getAnalytics());
                        hourlyChart.setNoDataText(getString(R.string.some_went_wrong));
                    }
                    hourlyChart.invalidate();
                }
            }
        });

        // Stores the list in viewModel.locationAnalytics and draws it on locationChart. Its
        // entries carry the city for the marker.
        viewModel.geoResponse.observe(w_2, new Observer() {
            @Override
            public void onChanged(Object object) {
                GeoAnalyticResponse geoAnalyticResponse = (GeoAnalyticResponse) object;
                swipeRefresh.setRefreshing(false);
                viewModel.locationAnalytics = geoAnalyticResponse.getAnalytics();
                if (geoAnalyticResponse.getCode() == 404) {
                    errorText.setText(geoAnalyticResponse.getError().getMessage());
                    viewModel.refreshingFlagTotal.set(true);
                } else {
                    if (geoAnalyticResponse.getCode() == 204) {
                        setLocationData(AnalyticFragment.this, geoAnalyticResponse.getAnalytics());
                        locationChart.setNoDataText(getResources().getString(R.string.no_listen));
                        viewModel.refreshingFlag.set(false);
                    } else if (geoAnalyticResponse.isSuccessful() && !a.h.a.f.a_2.d0(geoAnalyticResponse.getAnalytics())) {
                        setLocationData(AnalyticFragment.this, geoAnalyticResponse.getAnalytics());
                    } else if (!geoAnalyticResponse.isSuccessful() && geoAnalyticResponse.getError() != null) {
                        setLocationData(AnalyticFragment.this, geoAnalyticResponse.getAnalytics());
                        locationChart.setNoDataText(geoAnalyticResponse.getError().getMessage());
                    } else {
                        setLocationData(AnalyticFragment.this, geoAnalyticResponse.getAnalytics());
                        locationChart.setNoDataText(getString(R.string.some_went_wrong));
                    }
                    locationChart.invalidate();
                }
            }
        });

        // The first load starts only after every observer and callback above is in place, so its
        // results reach the views.
        viewModel.refreshAnalytics();

        return analyticsBinding.g;
    }

    /**
     * Each item becomes one bar whose x is its 1-based position and whose y is its listen count.
     * For example, listens of 5, 0 and 12 give the points (1,5), (2,0) and (3,12). getListens must
     * be non-null for every item, because longValue is called on it directly.
     */
    public static void setDailyListenData(AnalyticFragment analyticFragment, List<DailyAnalytic> list) {
        // When d0 returns true for the list, the chart data is set to null. The final invalidate
        // still runs, so the chart redraws with its no-data text.
        if (a.h.a.f.a_2.d0(list)) {
            analyticFragment.dailyChart.setData(null);
        } else {
            // h is called only when the chart already holds data from an earlier response, before
            // the new data set is built.
            if (analyticFragment.dailyChart.getData() != null) {
                analyticFragment.dailyChart.h();
            }
            ArrayList arrayList = new ArrayList();
            int i = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                // The position is computed as i2 + 1, so bars start at x = 1 rather than 0. Only
                // the hourly chart below starts at 0.
                i = i2 + 1;
                // These are plain entries carrying only the two numbers, not DailyListenEntry, so
                // the marker's daily branch does not match points on this chart. No marker is
                // attached to this chart here.
                arrayList.add(new a.g.a.a.e.c_2((float) i, (float) list.get(i2).getListens().longValue()));
            }
            a.g.a.a.e.f_2<a.g.a.a.e.c_2> dataSet = new a.g.a.a.e.b_2(arrayList, "");
            dataSet.o0(analyticFragment.getResources().getColor(R.color.color_chart));
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(dataSet);
            a.g.a.a.e.a_2 barData = new a.g.a.a.e.a_2(arrayList2);
            barData.j = 0.6f;
            barData.j(10.0f);
            barData.k(analyticFragment.typeface);
            barData.i(analyticFragment.getResources().getColor(R.color.color_text_60));
            analyticFragment.dailyChart.setData(barData);
            // The value formatter is attached after setData, on the same barData object the chart
            // now holds.
            barData.h(new DailyValueFormatter(analyticFragment));
            analyticFragment.dailyChart.setFitBars(true);
            analyticFragment.dailyChart.setAutoScaleMinMaxEnabled(true);
            // Setting the minimum and maximum visible x range to the same 7 fixes the window at
            // seven x units. A 30-item list therefore shows about seven bars at a time, and pinch
            // scaling is already disabled in onCreateView.
            analyticFragment.dailyChart.setVisibleXRangeMinimum(7.0f);
            analyticFragment.dailyChart.setVisibleXRangeMaximum(7.0f);
            analyticFragment.dailyChart.getLegend().a_5 = false;
            // This method disables double-tap zoom. setSpotifyDailyData does the same steps but
            // leaves that setting alone.
            analyticFragment.dailyChart.setDoubleTapToZoomEnabled(false);
        }
        analyticFragment.dailyChart.invalidate();
    }

    /**
     * Same build steps as setDailyListenData, but for spotifyDailyChart with
     * SpotifyDailyValueFormatter. It also uses plain entries and attaches no marker.
     */
    public static void setSpotifyDailyData(AnalyticFragment analyticFragment, List<DailyAnalytic> list) {
        if (a.h.a.f.a_2.d0(list)) {
            analyticFragment.spotifyDailyChart.setData(null);
        } else {
            if (analyticFragment.spotifyDailyChart.getData() != null) {
                analyticFragment.spotifyDailyChart.h();
            }
            ArrayList arrayList = new ArrayList();
            int i = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                i = i2 + 1;
                arrayList.add(new a.g.a.a.e.c_2((float) i, (float) list.get(i2).getListens().longValue()));
            }
            a.g.a.a.e.f_2<a.g.a.a.e.c_2> dataSet = new a.g.a.a.e.b_2(arrayList, "");
            dataSet.o0(analyticFragment.getResources().getColor(R.color.color_chart));
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(dataSet);
            a.g.a.a.e.a_2 barData = new a.g.a.a.e.a_2(arrayList2);
            barData.j = 0.6f;
            barData.j(10.0f);
            barData.k(analyticFragment.typeface);
            barData.i(analyticFragment.getResources().getColor(R.color.color_text_60));
            analyticFragment.spotifyDailyChart.setData(barData);
            barData.h(new SpotifyDailyValueFormatter(analyticFragment));
            analyticFragment.spotifyDailyChart.setFitBars(true);
            analyticFragment.spotifyDailyChart.setAutoScaleMinMaxEnabled(true);
            analyticFragment.spotifyDailyChart.setVisibleXRangeMinimum(7.0f);
            analyticFragment.spotifyDailyChart.setVisibleXRangeMaximum(7.0f);
            analyticFragment.spotifyDailyChart.getLegend().a_5 = false;
        }
        analyticFragment.spotifyDailyChart.invalidate();
    }

    /**
     * Each bar is an EpisodeListenEntry that holds its whole EpisodeAnalytic, and its x is the
     * 1-based index. The marker attached below reads the episode title and listens back from that
     * entry.
     */
    public static void setEpisodeData(AnalyticFragment analyticFragment, List<EpisodeAnalytic> list) {
        if (a.h.a.f.a_2.d0(list)) {
            analyticFragment.episodeChart.setData(null);
        } else {
            if (analyticFragment.episodeChart.getData() != null) {
                analyticFragment.episodeChart.h();
            }
            ArrayList arrayList = new ArrayList();
            int i = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                i = i2 + 1;
                arrayList.add(new EpisodeListenEntry(i, list.get(i2)));
            }
            a.g.a.a.e.f_2<a.g.a.a.e.c_2> dataSet = new a.g.a.a.e.b_2(arrayList, "");
            dataSet.o0(analyticFragment.getResources().getColor(R.color.color_chart));
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(dataSet);
            a.g.a.a.e.a_2 barData = new a.g.a.a.e.a_2(arrayList2);
            barData.j = 0.6f;
            barData.j(10.0f);
            barData.k(analyticFragment.typeface);
            barData.i(analyticFragment.getResources().getColor(R.color.color_text_60));
            analyticFragment.episodeChart.setData(barData);
            barData.h(new EpisodeValueFormatter(analyticFragment));
            analyticFragment.episodeChart.setFitBars(true);
            analyticFragment.episodeChart.setAutoScaleMinMaxEnabled(true);
            analyticFragment.episodeChart.setVisibleXRangeMinimum(7.0f);
            analyticFragment.episodeChart.setVisibleXRangeMaximum(7.0f);
            analyticFragment.episodeChart.getLegend().a_5 = false;
            // ChartMarker is an inner class, so this static method needs analyticFragment.new to
            // supply the enclosing instance. getContext() has to return a context, which means the fragment
            // must still be attached.
            ChartMarker chartMarker = analyticFragment.new ChartMarker(analyticFragment.getContext(), R.layout.view_marker_chart);
            analyticFragment.episodeChart.setMarkerView(chartMarker);
        }
        analyticFragment.episodeChart.invalidate();
    }

    /**
     * Same steps as setEpisodeData, applied to spotifyEpisodeChart with
     * SpotifyEpisodeValueFormatter, including its own ChartMarker. It uses getContext, so the
     * fragment must still be attached when a response arrives.
     */
    public static void setSpotifyEpisodeData(AnalyticFragment analyticFragment, List<EpisodeAnalytic> list) {
        if (a.h.a.f.a_2.d0(list)) {
            analyticFragment.spotifyEpisodeChart.setData(null);
        } else {
            if (analyticFragment.spotifyEpisodeChart.getData() != null) {
                analyticFragment.spotifyEpisodeChart.h();
            }
            ArrayList arrayList = new ArrayList();
            int i = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                i = i2 + 1;
                arrayList.add(new EpisodeListenEntry(i, list.get(i2)));
            }
            a.g.a.a.e.f_2<a.g.a.a.e.c_2> dataSet = new a.g.a.a.e.b_2(arrayList, "");
            dataSet.o0(analyticFragment.getResources().getColor(R.color.color_chart));
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(dataSet);
            a.g.a.a.e.a_2 barData = new a.g.a.a.e.a_2(arrayList2);
            barData.j = 0.6f;
            barData.j(10.0f);
            barData.k(analyticFragment.typeface);
            barData.i(analyticFragment.getResources().getColor(R.color.color_text_60));
            analyticFragment.spotifyEpisodeChart.setData(barData);
            barData.h(new SpotifyEpisodeValueFormatter(analyticFragment));
            analyticFragment.spotifyEpisodeChart.setFitBars(true);
            analyticFragment.spotifyEpisodeChart.setAutoScaleMinMaxEnabled(true);
            analyticFragment.spotifyEpisodeChart.setVisibleXRangeMinimum(7.0f);
            analyticFragment.spotifyEpisodeChart.setVisibleXRangeMaximum(7.0f);
            analyticFragment.spotifyEpisodeChart.getLegend().a_5 = false;
            ChartMarker chartMarker = analyticFragment.new ChartMarker(analyticFragment.getContext(), R.layout.view_marker_chart);
            analyticFragment.spotifyEpisodeChart.setMarkerView(chartMarker);
        }
        analyticFragment.spotifyEpisodeChart.invalidate();
    }

    /**
     * Builds a single line data set from HourListenEntry items with 0-based x. Twenty-four hourly
     * items give x from 0 to 23, which fits the visible range maximum of 24 set below, so a full
     * day shows without scrolling.
     */
    public static void setHourlyData(AnalyticFragment analyticFragment, List<HourAnalytic> list) {
        if (a.h.a.f.a_2.d0(list)) {
            analyticFragment.hourlyChart.setData(null);
        } else {
            if (analyticFragment.hourlyChart.getData() != null) {
                analyticFragment.hourlyChart.h();
            }
            int size = list.size();
            ArrayList arrayList = new ArrayList();
            // Unlike the bar chart builders, the index is used as x directly, so the first hour
            // sits at x = 0.
            for (int i = 0; i < size; i++) {
                arrayList.add(new HourListenEntry(i, list.get(i)));
            }
            a.g.a.a.e.l lineDataSet = new a.g.a.a.e.l(arrayList, "");
            lineDataSet.d = a.g.a.a.d.j_2.a_2.LEFT;
            lineDataSet.k = false;
            lineDataSet.y = analyticFragment.getResources().getColor(R.color.color_chart);
            lineDataSet.u = analyticFragment.getResources().getColor(R.color.transparent);
            lineDataSet.I = true;
            lineDataSet.J = false;
            int color = analyticFragment.getResources().getColor(R.color.color_text_60);
            // The list is created on first use and then cleared, so after these lines it holds
            // exactly one value: the text color. Repeated calls never grow it.
            if (lineDataSet.C == null) {
                lineDataSet.C = new ArrayList();
            }
            lineDataSet.C.clear();
            lineDataSet.C.add(color);
            lineDataSet.B = a.g.a.a.e.l.a_2.CUBIC_BEZIER;
            lineDataSet.A = a.g.a.a.k.i_2.d(1.5f);
            lineDataSet.o0(analyticFragment.getResources().getColor(R.color.chart_graph_line));
            // Only one data set is passed in, and the value text size, typeface and color are
            // applied to the whole line data before it is set on the chart.
            a.g.a.a.e.h_2<a.g.a.a.h.b.e_2> lineData = new a.g.a.a.e.k_2(lineDataSet);
            lineData.j(9.0f);
            lineData.k(analyticFragment.typeface);
            lineData.i(analyticFragment.getResources().getColor(R.color.color_text_60));
            analyticFragment.hourlyChart.setData(lineData);
            // The axis, grid and legend styling below runs every time non-empty data arrives,
            // because onCreateView gives this chart only its no-data settings and x formatter.
            analyticFragment.hourlyChart.setVisibleXRangeMaximum(24f);
            analyticFragment.hourlyChart.getAxisLeft().q = true;
            analyticFragment.hourlyChart.getAxisLeft().h(1.0f);
            analyticFragment.hourlyChart.getAxisRight().a_5 = false;
            analyticFragment.hourlyChart.getAxisLeft().t = false;
            analyticFragment.hourlyChart.setDrawGridBackground(false);
            analyticFragment.hourlyChart.getAxisLeft().e = analyticFragment.getResources().getColor(R.color.color_text_60);
            analyticFragment.hourlyChart.getAxisLeft().a_5 = true;
            analyticFragment.hourlyChart.getAxisLeft().f(1.0f);
            // The left axis and the x axis both take their line color from R.color.grid_line here,
            // while the bar charts use color_chart_line.
            analyticFragment.hourlyChart.getAxisLeft().i = analyticFragment.getResources().getColor(R.color.grid_line);
            analyticFragment.hourlyChart.getAxisLeft().r = false;
            analyticFragment.hourlyChart.getAxisLeft().g(0.f);
            analyticFragment.hourlyChart.getAxisRight().g(0.f);
            analyticFragment.hourlyChart.getXAxis().f(2.0f);
            analyticFragment.hourlyChart.getXAxis().i = analyticFragment.getResources().getColor(R.color.grid_line);
            analyticFragment.hourlyChart.getXAxis().G = a.g.a.a.d.i_2.a_2.BOTTOM;
            analyticFragment.hourlyChart.getXAxis().r = true;
            analyticFragment.hourlyChart.getXAxis().g = analyticFragment.getResources().getColor(R.color.color_chart_line);
            analyticFragment.hourlyChart.getXAxis().w = true;
            analyticFragment.hourlyChart.getXAxis().q = true;
            analyticFragment.hourlyChart.getXAxis().h(1.0f);
            analyticFragment.hourlyChart.getXAxis().e = analyticFragment.getResources().getColor(R.color.color_text_60);
            analyticFragment.hourlyChart.getLegend().a_5 = false;
            // The marker's hourly branch formats the hour of each HourListenEntry, so the entries
            // built above must carry an hour string that Integer.parseInt accepts.
            ChartMarker chartMarker = analyticFragment.new ChartMarker(analyticFragment.getContext(), R.layout.view_marker_chart);
            analyticFragment.hourlyChart.setMarkerView(chartMarker);
        }
        analyticFragment.hourlyChart.invalidate();
    }

    /**
     * Each bar is a LocationListenEntry with a 1-based x, so the marker can show its city and
     * listen count.
     */
    public static void setLocationData(AnalyticFragment analyticFragment, List<LocationAnalytic> list) {
        if (a.h.a.f.a_2.d0(list)) {
            analyticFragment.locationChart.setData(null);
        } else {
            if (analyticFragment.locationChart.getData() != null) {
                analyticFragment.locationChart.h();
            }
            ArrayList arrayList = new ArrayList();
            int i = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                i = i2 + 1;
                arrayList.add(new LocationListenEntry(i, list.get(i2)));
            }
            a.g.a.a.e.f_2<a.g.a.a.e.c_2> dataSet = new a.g.a.a.e.b_2(arrayList, "");
            dataSet.o0(analyticFragment.getResources().getColor(R.color.color_chart));
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(dataSet);
            a.g.a.a.e.a_2 barData = new a.g.a.a.e.a_2(arrayList2);
            barData.j = 0.6f;
            barData.j(10.0f);
            barData.k(analyticFragment.typeface);
            barData.i(analyticFragment.getResources().getColor(R.color.color_text_60));
            analyticFragment.locationChart.setData(barData);
            barData.h(new LocationValueFormatter(analyticFragment));
            analyticFragment.locationChart.setFitBars(true);
            analyticFragment.locationChart.setAutoScaleMinMaxEnabled(true);
            analyticFragment.locationChart.setVisibleXRangeMinimum(7.0f);
            analyticFragment.locationChart.setVisibleXRangeMaximum(7.0f);
            analyticFragment.locationChart.getLegend().a_5 = false;
            // These axis settings are applied only once data exists. The left axis t value set
            // here replaces the true set in onCreateView.
            analyticFragment.locationChart.getXAxis().s = true;
            analyticFragment.locationChart.getAxisLeft().s = true;
            analyticFragment.locationChart.getAxisLeft().t =false;
            // A new marker is created for every non-empty response rather than reused, and
            // creating it needs getContext, so the fragment must still be attached.
            ChartMarker chartMarker = analyticFragment.new ChartMarker(analyticFragment.getContext(), R.layout.view_marker_chart);
            analyticFragment.locationChart.setMarkerView(chartMarker);
        }
        analyticFragment.locationChart.invalidate();
    }

    @Override
    public void onResume() {

        this.F = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This is paired with the unregister(this) call in onDestroy. The event handlers below rely on fields set
        // in onCreateView.
        EventBus.getDefault().register(this);
        // typeface is read by the chart setup in onCreateView and by every set*Data method. Until this line
        // runs, the field is null.
        this.typeface = c.i.d.c.h_2.a(getContext(), R.font.poppins_regular);
    }

    /**
     * Teardown mirrors onCreate and onCreateView. The EventBus registration is dropped, and the
     * loading callbacks, which capture this fragment and its views, are taken off the view model's
     * observable fields.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        removeLoadingCallbacks();
        this.F = true;
    }

    /**
     * The method can be called safely any number of times. It returns when viewModel is null,
     * skips any callback that is already null, and nulls each field after removing it so a second
     * call does nothing. It is called from onCreateView before new callbacks are added and from
     * onDestroy.
     */
    private void removeLoadingCallbacks() {
        if (viewModel == null) {
            return;
        }
        if (loadingIndicatorCallback != null) {
            viewModel.loadingIndicator.removeOnPropertyChangedCallback(loadingIndicatorCallback);
            loadingIndicatorCallback = null;
        }
        if (loadingTotalCallback != null) {
            viewModel.loadingTotal.removeOnPropertyChangedCallback(loadingTotalCallback);
            loadingTotalCallback = null;
        }
        if (loadingTotalShortCallback != null) {
            viewModel.loadingTotalShort.removeOnPropertyChangedCallback(loadingTotalShortCallback);
            loadingTotalShortCallback = null;
        }
    }

    /**
     * The switch is keyed on the clicked view's id. Each range button opens a modal popup anchored
     * to it and sized to its width, listing the labels for that range. The retry id reloads
     * everything, and any other id does nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_days_select:
                    // Item selection for the full-range list is handled by
                    // DaysRangeItemClickListener. It receives this fragment and the popup, so it
                    // can reach the view model and the buttons.
                    ListPopupWindow all = new ListPopupWindow(getActivity());
                    all.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.dropdown_list_item, AnalyticViewModel.DAY_RANGE_LABELS_ALL));
                    all.setAnchorView(daysSelectButton);
                    all.setWidth(daysSelectButton.getWidth());
                    all.setModal(true);
                    all.setOnItemClickListener(new DaysRangeItemClickListener(AnalyticFragment.this, all));
                    all.show();
                    break;
                // The Spotify range list uses DAY_RANGE_LABELS rather than the full-range
                // DAY_RANGE_LABELS_ALL, and its selection goes to SpotifyRangeItemClickListener.
                case R.id.btn_days_select_spotify:
                    ListPopupWindow all1 = new ListPopupWindow(getActivity());
                    all1.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.dropdown_list_item, AnalyticViewModel.DAY_RANGE_LABELS));
                    all1.setAnchorView(spotifyDaysSelectButton);
                    all1.setWidth(spotifyDaysSelectButton.getWidth());
                    all1.setModal(true);
                    all1.setOnItemClickListener(new SpotifyRangeItemClickListener(AnalyticFragment.this, all1));
                    all1.show();
                    break;
                // Retry makes the same refreshAnalytics call used at startup, without reloading
                // the shared detail the way swipe-to-refresh does.
                case R.id.btn_retry:
                    viewModel.refreshAnalytics();
                    break;
            }
        }
    };

    /**
     * Each button label is looked up by the view model's current range index, so rangeIndexAll
     * must be a valid index into DAY_RANGE_LABELS_ALL and rangeIndexShort a valid index into
     * DAY_RANGE_LABELS. An index out of range throws ArrayIndexOutOfBoundsException here.
     */
    public final void updateDaysLabels() {
        this.daysSelectButton.setText(AnalyticViewModel.DAY_RANGE_LABELS_ALL[viewModel.rangeIndexAll]);
        this.spotifyDaysSelectButton.setText(AnalyticViewModel.DAY_RANGE_LABELS[viewModel.rangeIndexShort]);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onMessageEvent(SelectedPodcastChangeEvent event) {
        // Both ranges are reset to index 2 before the labels are updated and the data reloaded, so
        // 2 must be a valid index in both label arrays. This handler uses viewModel and the
        // buttons set up in onCreateView.
        viewModel.rangeIndexAll = 2;
        viewModel.rangeIndexShort = 2;
        updateDaysLabels();
        viewModel.refreshAnalytics();
    }

    /**
     * A published-podcast event runs the same three steps as a podcast change: reset both ranges
     * to 2, relabel the buttons, reload. It has the same dependency on onCreateView having run.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onMessageEvent(HSPodcastPublishedEvent event) {
        viewModel.rangeIndexAll = 2;
        viewModel.rangeIndexShort = 2;
        updateDaysLabels();
        viewModel.refreshAnalytics();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        this.F = true;
    }

    /**
     * A marker bound to the view_marker_chart layout, with its two text views looked up once in
     * the constructor. It is an inner class, so each instance is created through a fragment
     * instance, as the set*Data methods do.
     */
    public class ChartMarker extends a.g.a.a.d.h_2 {
        public final TextView timeText;
        public final TextView listenText;

        public ChartMarker(Context context, int layoutResource) {
            super(context, layoutResource);
            timeText = (TextView) findViewById(R.id.tv_time);
            listenText = (TextView) findViewById(R.id.tv_listen);
        }

        /**
         * The text is chosen by the entry's runtime type, checked in the order hourly, daily,
         * location, episode. An entry of none of these types, such as the plain entries the daily
         * charts build, leaves both texts as they were. The superclass method is called last,
         * after the texts are set.
         */
        @Override
        public void a(a.g.a.a.e.j_2 entry, a.g.a.a.g.c_2 highlight) {
            if (entry instanceof HourListenEntry) {
                HourListenEntry hourEntry = (HourListenEntry) entry;
                String hour = hourEntry.getHourAnalytic().getHour();
                // parseInt throws NumberFormatException if the hour string is not a plain integer,
                // so the hourly data must supply numeric hours.
                int hourInt = Integer.parseInt(hour);
                // Hours after 12 are shown in 12-hour form, and 12 onwards gets pm.
                // "13" gives "1 pm", "12" gives "12 pm" and "0" gives "0 am".
                hour = (hourInt > 12 ? hourInt - 12 : hourInt) + (hourInt >= 12 ? " pm" : " am");
                timeText.setText("Time: " + hour);
                // The listen label comes from the R.string.listen resource, followed by the raw
                // listens value of the HourAnalytic.
                listenText.setText(getResources().getString(R.string.listen) + ": " + hourEntry.getHourAnalytic().getListens());
            } else if (entry instanceof DailyListenEntry) {
                DailyListenEntry dailyEntry = (DailyListenEntry) entry;
                String date = dailyEntry.getDailyAnalytic().getDate();
                timeText.setText("Time:  " + date);
                listenText.setText(getResources().getString(R.string.listen) + ":  " + dailyEntry.getDailyAnalytic().getListens());
            } else if (entry instanceof LocationListenEntry) {
                LocationListenEntry locationEntry = (LocationListenEntry) entry;
                String city = locationEntry.getLocationAnalytic().getCity();
                // For location points the first text view shows only the city name, with no Time
                // prefix.
                timeText.setText(city);
                listenText.setText(getResources().getString(R.string.listen) + ":  " + locationEntry.getLocationAnalytic().getListens());
            } else if (entry instanceof EpisodeListenEntry) {
                EpisodeListenEntry episodeEntry = (EpisodeListenEntry) entry;
                String episodeTitle = episodeEntry.getEpisodeAnalytic().getEpisodeTitle();
                // For episode points the first text view shows the episode title in place of a
                // time.
                timeText.setText(episodeTitle);
                listenText.setText(getResources().getString(R.string.listen) + ":  " + episodeEntry.getEpisodeAnalytic().getListens());
            }

            super.a(entry, highlight);
        }

        /**
         * The offset is minus the marker's own width and height. A marker measured at 200 by 80
         * returns (-200, -80).
         */
        @Override
        public a.g.a.a.k.e_2 getOffset() {
            return new a.g.a.a.k.e_2(-getWidth(), -getHeight());
        }
    }
}
