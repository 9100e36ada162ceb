package app.dashboard.analytic;

import android.app.Application;

import app.di.ApiViewModel;
import app.util.AppUtils;
import app.util.SessionManager;

import c.l.i_2;
import c.l.k_2;
import androidx.lifecycle.MutableLiveData;

import com.velbezo.dashboard.analytic.response.DailyAnalytic;
import com.velbezo.dashboard.analytic.response.DailyAnalyticResponse;
import com.velbezo.dashboard.analytic.response.EpisodeAnalytic;
import com.velbezo.dashboard.analytic.response.EpisodeAnalyticResponse;
import com.velbezo.dashboard.analytic.response.GeoAnalyticResponse;
import com.velbezo.dashboard.analytic.response.HourAnalytic;
import com.velbezo.dashboard.analytic.response.HourlyAnalyticResponse;
import com.velbezo.dashboard.analytic.response.LocationAnalytic;
import com.velbezo.dashboard.analytic.response.TotalAnalyticResponse;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Holds the analytics screen state: one loading flag and one latest response per request, plus the
 * two totals as text. The "All" requests use rangeDaysAll, and the short requests use
 * rangeDaysShort.
 */
public class AnalyticViewModel extends ApiViewModel {
    /**
     * Parallel to DAY_RANGE_LABELS_ALL, so rangeIndexAll must stay within 0..4. The default 2
     * selects 30 days, labelled "Past 30 Days".
     */
    public int[] rangeDaysAll = {7, 15, 30, 60, 90};
    public int rangeIndexAll = 2;
    /**
     * Parallel to DAY_RANGE_LABELS, so rangeIndexShort must stay within 0..2. The default 2 is
     * also 30 days.
     */
    public int[] rangeDaysShort = {7,15, 30};
    public int rangeIndexShort = 2;
    public static final String[] DAY_RANGE_LABELS_ALL =  {"Past 7 Days", "Past 15 Days", "Past 30 Days","Past 60 Days", "Past 90 Days"};
    public static final String[] DAY_RANGE_LABELS = {"Past 7 Days","Past 15 Days", "Past 30 Days"};

    public i_2 refreshingFlag;
    public i_2 refreshingFlagTotal;
    public i_2 loadingIndicator;
    public i_2 loadingTotal;
    public i_2 loadingDaily;
    public i_2 loadingTotalShort;
    public i_2 loadingDailyShort;
    public i_2 loadingEpisode;
    public i_2 loadingEpisodeShort;
    public i_2 loadingGeo;
    public i_2 loadingEpisodeWise;

    public List<HourAnalytic> hourAnalytics;
    public List<DailyAnalytic> dailyAnalytics;
    public List<EpisodeAnalytic> episodeAnalytics;

    public List<DailyAnalytic> dailyAnalyticsShort;
    public List<EpisodeAnalytic> episodeAnalyticsShort;
    public List<LocationAnalytic> locationAnalytics;

    public MutableLiveData<TotalAnalyticResponse> totalResponse;
    public MutableLiveData<DailyAnalyticResponse> dailyResponse;
    public MutableLiveData<EpisodeAnalyticResponse> episodeResponse;

    public MutableLiveData<TotalAnalyticResponse> totalResponseShort;
    public MutableLiveData<DailyAnalyticResponse> dailyResponseShort;
    public MutableLiveData<EpisodeAnalyticResponse> episodeResponseShort;
    public MutableLiveData<HourlyAnalyticResponse> hourlyResponse;
    public MutableLiveData<GeoAnalyticResponse> geoResponse;

    /**
     * Written only by TotalAnalyticObserver and TotalTrendObserver. Null until a total or a 204
     * arrives.
     */
    public String primaryTotal, secondaryTotal;

    /**
     * The names DashboardAnalyticBinding reads. The constructor points them at the flags and the
     * LiveData above, so the binding sees every change the observers make.
     */
    public i_2 isNoInternet, isNotAvailable, isSpotifyNotConnected, isTotalLoading,
            isTotalSpotifyLoading, isHourlyLoading, isLocationLoading, isEpisodeLoading,
            isSpotifyDailyLoading, isSpotifyEpisodeLoading, isSpotifyAnalyticsLoading;
    public MutableLiveData<TotalAnalyticResponse> totalSpotifyResponse;

    public AnalyticViewModel(Application application) {
        super(application);
        // Instances created without being stored
        new k_2();
        new i_2();
        refreshingFlag = new i_2();
        refreshingFlagTotal = new i_2();
        loadingIndicator = new i_2();
        loadingTotal = new i_2();
        loadingDaily = new i_2();
        loadingTotalShort = new i_2();
        loadingDailyShort = new i_2();
        loadingEpisode = new i_2();
        loadingEpisodeShort = new i_2();
        loadingEpisodeWise = new i_2();
        loadingGeo = new i_2();
        hourAnalytics = new ArrayList<>();
        dailyAnalytics = new ArrayList<>();
        episodeAnalytics = new ArrayList<>();
        dailyAnalyticsShort = new ArrayList<>();
        episodeAnalyticsShort = new ArrayList<>();
        locationAnalytics = new ArrayList<>();

        totalResponse = new MutableLiveData<>();
        dailyResponse = new MutableLiveData<>();
        episodeResponse = new MutableLiveData<>();

        totalResponseShort = new MutableLiveData<>();
        dailyResponseShort = new MutableLiveData<>();
        episodeResponseShort = new MutableLiveData<>();
        hourlyResponse = new MutableLiveData<>();
        geoResponse = new MutableLiveData<>();
        rangeIndexAll = 2;
        rangeIndexShort = 2;
        isNoInternet = loadingIndicator;
        isNotAvailable = refreshingFlagTotal;
        isSpotifyNotConnected = refreshingFlag;
        isTotalLoading = loadingTotal;
        isTotalSpotifyLoading = loadingTotalShort;
        isHourlyLoading = loadingDaily;
        isLocationLoading = loadingEpisodeShort;
        isEpisodeLoading = loadingEpisode;
        isSpotifyDailyLoading = loadingGeo;
        isSpotifyEpisodeLoading = loadingDailyShort;
        isSpotifyAnalyticsLoading = loadingEpisodeWise;
        totalSpotifyResponse = totalResponse;
    }

    /**
     * Starts five requests for rangeDaysAll[rangeIndexAll]. The observers clear these flags:
     * loadingTotal for total, loadingDaily for daily, loadingEpisodeShort for episode,
     * loadingEpisode for hourly and loadingGeo for geo. Renaming a flag means changing both sides.
     */
    public void loadAllAnalytics() {
        loadingIndicator.b(false);
        // Connectivity is checked again before every request, so one call can start some requests
        // and skip others. Because loadingIndicator is reset before each check, it ends up
        // reflecting only the last check.
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.b(true);
        } else {
            // Raised before subscribing, so the observer's clear always comes after it.
            loadingTotal.b(true);
            TotalAnalyticObserver totalObserver = new TotalAnalyticObserver(this);
            apiService.getTotalAnalytics(SessionManager.getUser().getId() + "", rangeDaysAll[rangeIndexAll])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(totalObserver);
            disposables.add(totalObserver);
        }
        loadingIndicator.b(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.b(true);
        } else {
            loadingDaily.b(true);
            DailyAnalyticObserver dailyObserver = new DailyAnalyticObserver(this);
            apiService.getDailyAnalytics(SessionManager.getUser().getId() + "", rangeDaysAll[rangeIndexAll])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dailyObserver);
            disposables.add(dailyObserver);
        }
        loadingIndicator.b(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.b(true);
        } else {
            loadingEpisodeShort.b(true);
            EpisodeAnalyticObserver episodeObserver = new EpisodeAnalyticObserver(this);
            apiService.getEpisodeAnalytics(SessionManager.getUser().getId() + "", rangeDaysAll[rangeIndexAll])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(episodeObserver);
            disposables.add(episodeObserver);
        }
        loadingIndicator.b(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.b(true);
        } else {
            loadingEpisode.b(true);
            HourlyAnalyticObserver hourlyObserver = new HourlyAnalyticObserver(this);
            apiService.getHourlyAnalytics(SessionManager.getUser().getId() + "", rangeDaysAll[rangeIndexAll])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(hourlyObserver);
            disposables.add(hourlyObserver);
        }
        loadingIndicator.b(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.b(true);
        } else {
            loadingGeo.b(true);
            GeoAnalyticObserver geoObserver = new GeoAnalyticObserver(this);
            apiService.getGeoAnalytics(SessionManager.getUser().getId() + "", rangeDaysAll[rangeIndexAll])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(geoObserver);
            disposables.add(geoObserver);
        }
    }

    /**
     * Same pattern for rangeDaysShort[rangeIndexShort]. Total, daily and episode trends are
     * cleared through loadingTotalShort, loadingDailyShort and loadingEpisodeWise in that order.
     */
    public void loadShortAnalytics() {
        loadingIndicator.b(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.b(true);
        } else {
            loadingTotalShort.b(true);
            TotalTrendObserver totalTrendObserver = new TotalTrendObserver(this);
            apiService.getTotalTrend(SessionManager.getUser().getId()+"", rangeDaysShort[rangeIndexShort])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(totalTrendObserver);
            disposables.add(totalTrendObserver);
        }
        loadingIndicator.b(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.b(true);
        } else {
            loadingDailyShort.b(true);
            DailyTrendObserver dailyTrendObserver = new DailyTrendObserver(this);
            apiService.getDailyTrend( SessionManager.getUser().getId()+"", rangeDaysShort[rangeIndexShort])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dailyTrendObserver);
            disposables.add(dailyTrendObserver);
        }
        loadingIndicator.b(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.b(true);
        } else {
            loadingEpisodeWise.b(true);
            EpisodeTrendObserver episodeTrendObserver = new EpisodeTrendObserver(this);
            apiService.getEpisodeTrend(SessionManager.getUser().getId()+"", rangeDaysShort[rangeIndexShort])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(episodeTrendObserver);
            disposables.add(episodeTrendObserver);
        }
    }

    /**
     * Lowers both refreshing flags first, then reloads every section using the currently selected
     * range indices.
     */
    public void refreshAnalytics(){
        refreshingFlagTotal.b(false);
        refreshingFlag.b(false);
        loadAllAnalytics();
        loadShortAnalytics();
    }
}
