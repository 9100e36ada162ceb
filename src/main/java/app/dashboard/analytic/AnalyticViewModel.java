/*
 * Holds the analytics dashboard's state: the day-range choices, the loading flags and the LiveData
 * holders that eight observers fill. loadAllAnalytics starts five requests over
 * rangeDaysAll[rangeIndexAll] days, and loadShortAnalytics starts three over
 * rangeDaysShort[rangeIndexShort] days. Each request raises one loading flag, runs on the IO
 * scheduler and is delivered to its own observer on the main thread; that observer publishes the
 * response or an error response and lowers the same flag. refreshAnalytics clears two flags and
 * then runs both loads. The binding reads the flags through alias fields assigned in the
 * constructor, so each alias and its source are the same object.
 */
package app.dashboard.analytic;

import android.app.Application;

import app.di.ApiViewModel;
import app.util.AppUtils;
import app.util.SessionManager;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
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

public class AnalyticViewModel extends ApiViewModel {
    /**
     * Day counts for the five-request load. rangeIndexAll picks one entry, so the default 2
     * requests a 30-day window; it must stay within 0..4 or the lookup in loadAllAnalytics throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] rangeDaysAll = {7, 15, 30, 60, 90};
    public int rangeIndexAll = 2;
    /**
     * Day counts for the three-request load, indexed by rangeIndexShort in the range 0..2; the
     * default 2 again gives 30 days.
     */
    public int[] rangeDaysShort = {7,15, 30};
    public int rangeIndexShort = 2;
    /**
     * Lines up by index with rangeDaysAll, so DAY_RANGE_LABELS_ALL[rangeIndexAll] names the window
     * actually requested; both arrays need the same length and order.
     */
    public static final String[] DAY_RANGE_LABELS_ALL =  {"Past 7 Days", "Past 15 Days", "Past 30 Days","Past 60 Days", "Past 90 Days"};
    /**
     * Parallel to rangeDaysShort in the same way, for use with rangeIndexShort.
     */
    public static final String[] DAY_RANGE_LABELS = {"Past 7 Days","Past 15 Days", "Past 30 Days"};

    /**
     * refreshAnalytics sets both refresh flags to false; the binding sees refreshingFlag as
     * isSpotifyNotConnected and refreshingFlagTotal as isNotAvailable.
     */
    public ObservableBoolean refreshingFlag;
    public ObservableBoolean refreshingFlagTotal;
    /**
     * True only if the last network check in a load method failed, because each request block
     * first resets it to false.
     */
    public ObservableBoolean loadingIndicator;
    /**
     * Pairing of flags to requests: loadingTotal, loadingDaily, loadingEpisodeShort,
     * loadingEpisode and loadingGeo belong to the total, daily, episode, hourly and geo requests
     * of loadAllAnalytics; loadingTotalShort, loadingDailyShort and loadingEpisodeWise belong to
     * the total, daily and episode trend requests of loadShortAnalytics.
     */
    public ObservableBoolean loadingTotal;
    public ObservableBoolean loadingDaily;
    public ObservableBoolean loadingTotalShort;
    public ObservableBoolean loadingDailyShort;
    public ObservableBoolean loadingEpisode;
    public ObservableBoolean loadingEpisodeShort;
    public ObservableBoolean loadingGeo;
    public ObservableBoolean loadingEpisodeWise;

    public List<HourAnalytic> hourAnalytics;
    public List<DailyAnalytic> dailyAnalytics;
    public List<EpisodeAnalytic> episodeAnalytics;

    public List<DailyAnalytic> dailyAnalyticsShort;
    public List<EpisodeAnalytic> episodeAnalyticsShort;
    public List<LocationAnalytic> locationAnalytics;

    /**
     * Written by the observers of loadShortAnalytics: totalResponse by TotalTrendObserver,
     * dailyResponse by DailyTrendObserver and episodeResponse by EpisodeTrendObserver.
     */
    public MutableLiveData<TotalAnalyticResponse> totalResponse;
    public MutableLiveData<DailyAnalyticResponse> dailyResponse;
    public MutableLiveData<EpisodeAnalyticResponse> episodeResponse;

    /**
     * Written by the observers of loadAllAnalytics: totalResponseShort by TotalAnalyticObserver,
     * dailyResponseShort by DailyAnalyticObserver and episodeResponseShort by
     * EpisodeAnalyticObserver, plus hourlyResponse and geoResponse by the hourly and geo
     * observers.
     */
    public MutableLiveData<TotalAnalyticResponse> totalResponseShort;
    public MutableLiveData<DailyAnalyticResponse> dailyResponseShort;
    public MutableLiveData<EpisodeAnalyticResponse> episodeResponseShort;
    public MutableLiveData<HourlyAnalyticResponse> hourlyResponse;
    public MutableLiveData<GeoAnalyticResponse> geoResponse;

    /**
     * Text forms of the two totals. primaryTotal comes from TotalAnalyticObserver and
     * secondaryTotal from TotalTrendObserver; a total of 1250 becomes "1250", and an error with
     * code 204 gives "0". Both are null until a result arrives.
     */
    public String primaryTotal, secondaryTotal;

    /**
     * The names DashboardAnalyticBinding reads. The constructor points them at the flags and the
     * LiveData above, so the binding sees every change the observers make.
     */
    public ObservableBoolean isNoInternet, isNotAvailable, isSpotifyNotConnected, isTotalLoading,
            isTotalSpotifyLoading, isHourlyLoading, isLocationLoading, isEpisodeLoading,
            isSpotifyDailyLoading, isSpotifyEpisodeLoading, isSpotifyAnalyticsLoading;
    /**
     * Assigned the same LiveData as totalResponse, so it carries the results that
     * TotalTrendObserver publishes.
     */
    public MutableLiveData<TotalAnalyticResponse> totalSpotifyResponse;

    /**
     * Every ObservableBoolean starts false and every LiveData starts with no value. The aliases
     * are assigned last, because copying a field before it is created would leave the alias null.
     */
    public AnalyticViewModel(Application application) {
        super(application);
        // Instances created without being stored
        new ObservableInt();
        new ObservableBoolean();
        refreshingFlag = new ObservableBoolean();
        refreshingFlagTotal = new ObservableBoolean();
        loadingIndicator = new ObservableBoolean();
        loadingTotal = new ObservableBoolean();
        loadingDaily = new ObservableBoolean();
        loadingTotalShort = new ObservableBoolean();
        loadingDailyShort = new ObservableBoolean();
        loadingEpisode = new ObservableBoolean();
        loadingEpisodeShort = new ObservableBoolean();
        loadingEpisodeWise = new ObservableBoolean();
        loadingGeo = new ObservableBoolean();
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
        // Resets both indices to 2, which selects 30 in both day arrays.
        rangeIndexAll = 2;
        rangeIndexShort = 2;
        // Each alias holds the very ObservableBoolean it is assigned, so a set() by an observer
        // reaches the binding. For example, isHourlyLoading follows loadingDaily (raised for the
        // daily request) and isEpisodeLoading follows loadingEpisode (raised for the hourly
        // request).
        isNoInternet = loadingIndicator;
        isNotAvailable = refreshingFlagTotal;
        isSpotifyNotConnected = refreshingFlag;
        isTotalLoading = loadingTotal;
        isTotalSpotifyLoading = loadingTotalShort;
        isHourlyLoading = loadingDaily;
        // isLocationLoading follows loadingEpisodeShort, which is raised for the episode request
        // of loadAllAnalytics; isSpotifyDailyLoading follows loadingGeo, which is raised for the
        // geo request.
        isLocationLoading = loadingEpisodeShort;
        isEpisodeLoading = loadingEpisode;
        isSpotifyDailyLoading = loadingGeo;
        isSpotifyEpisodeLoading = loadingDailyShort;
        isSpotifyAnalyticsLoading = loadingEpisodeWise;
        // Shares the object rather than copying it, so anyone observing totalSpotifyResponse
        // receives every value set on totalResponse.
        totalSpotifyResponse = totalResponse;
    }

    /**
     * Starts five separate requests for the current user. None waits for another, so their
     * observers can finish in any order. When a network check fails, that one request is skipped
     * and its loading flag keeps its previous value.
     */
    public void loadAllAnalytics() {
        // Reset before every check, so when the method ends, loadingIndicator reflects only the
        // geo block's check.
        loadingIndicator.set(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.set(true);
        } else {
            // Raised before subscribing so the binding shows loading at once;
            // TotalAnalyticObserver lowers it in onNext or onError.
            loadingTotal.set(true);
            TotalAnalyticObserver totalObserver = new TotalAnalyticObserver(this);
            // Concatenating the user id with "" turns it into a string. subscribeOn runs the call
            // on the IO scheduler, and observeOn delivers results on the main thread, where the
            // observers may call LiveData.setValue.
            apiService.getTotalAnalytics(SessionManager.getUser().getId() + "", rangeDaysAll[rangeIndexAll])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(totalObserver);
            // Added to the disposables collection inherited from ApiViewModel, together with every
            // other subscription started here.
            disposables.add(totalObserver);
        }
        loadingIndicator.set(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.set(true);
        } else {
            loadingDaily.set(true);
            DailyAnalyticObserver dailyObserver = new DailyAnalyticObserver(this);
            apiService.getDailyAnalytics(SessionManager.getUser().getId() + "", rangeDaysAll[rangeIndexAll])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dailyObserver);
            disposables.add(dailyObserver);
        }
        loadingIndicator.set(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.set(true);
        } else {
            // EpisodeAnalyticObserver lowers loadingEpisodeShort, so this is the flag raised for
            // the episode request; if only one side changes, the flag stays raised.
            loadingEpisodeShort.set(true);
            EpisodeAnalyticObserver episodeObserver = new EpisodeAnalyticObserver(this);
            apiService.getEpisodeAnalytics(SessionManager.getUser().getId() + "", rangeDaysAll[rangeIndexAll])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(episodeObserver);
            disposables.add(episodeObserver);
        }
        loadingIndicator.set(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.set(true);
        } else {
            // HourlyAnalyticObserver lowers loadingEpisode, so the hourly request raises that flag
            // here.
            loadingEpisode.set(true);
            HourlyAnalyticObserver hourlyObserver = new HourlyAnalyticObserver(this);
            apiService.getHourlyAnalytics(SessionManager.getUser().getId() + "", rangeDaysAll[rangeIndexAll])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(hourlyObserver);
            disposables.add(hourlyObserver);
        }
        loadingIndicator.set(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.set(true);
        } else {
            loadingGeo.set(true);
            GeoAnalyticObserver geoObserver = new GeoAnalyticObserver(this);
            apiService.getGeoAnalytics(SessionManager.getUser().getId() + "", rangeDaysAll[rangeIndexAll])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(geoObserver);
            disposables.add(geoObserver);
        }
    }

    /**
     * Starts three requests over rangeDaysShort[rangeIndexShort] days (30 with the default index).
     * They publish into totalResponse, dailyResponse, episodeResponse and secondaryTotal, with the
     * same per-request network check as loadAllAnalytics.
     */
    public void loadShortAnalytics() {
        loadingIndicator.set(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.set(true);
        } else {
            loadingTotalShort.set(true);
            TotalTrendObserver totalTrendObserver = new TotalTrendObserver(this);
            apiService.getTotalTrend(SessionManager.getUser().getId()+"", rangeDaysShort[rangeIndexShort])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(totalTrendObserver);
            disposables.add(totalTrendObserver);
        }
        loadingIndicator.set(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.set(true);
        } else {
            loadingDailyShort.set(true);
            DailyTrendObserver dailyTrendObserver = new DailyTrendObserver(this);
            apiService.getDailyTrend( SessionManager.getUser().getId()+"", rangeDaysShort[rangeIndexShort])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dailyTrendObserver);
            disposables.add(dailyTrendObserver);
        }
        loadingIndicator.set(false);
        if (!AppUtils.isNetworkAvailable()) {
            loadingIndicator.set(true);
        } else {
            // loadingEpisodeWise is the flag EpisodeTrendObserver lowers when the episode trend
            // result or its error arrives.
            loadingEpisodeWise.set(true);
            EpisodeTrendObserver episodeTrendObserver = new EpisodeTrendObserver(this);
            apiService.getEpisodeTrend(SessionManager.getUser().getId()+"", rangeDaysShort[rangeIndexShort])
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(episodeTrendObserver);
            disposables.add(episodeTrendObserver);
        }
    }

    /**
     * Clears both refresh flags, then runs both loads, which can leave up to eight requests in
     * flight at once.
     */
    public void refreshAnalytics(){
        refreshingFlagTotal.set(false);
        refreshingFlag.set(false);
        loadAllAnalytics();
        loadShortAnalytics();
    }
}
