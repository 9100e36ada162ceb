/*
 * Holds the chart, progress, header text, refresh and no-internet views of a statistics page as
 * final fields, which a binding subclass fills through the constructor. Beyond passing the local
 * field count on to ViewDataBinding, it adds no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

public abstract class StatsPageBaseBinding extends ViewDataBinding {
    @NonNull
    public final BarChart dailyBarChart;
    /**
     * episodeLineChart is declared as a BarChart and hourlyBarChart as a LineChart, so code using
     * them must call the API of the declared chart type.
     */
    @NonNull
    public final BarChart episodeLineChart;
    @NonNull
    public final LineChart hourlyBarChart;
    @NonNull
    public final ProgressBar dailyProgress;
    @NonNull
    public final View noInternetView;
    @NonNull
    public final ProgressBar episodeProgress;
    @NonNull
    public final TextView hourlyHeaderText;
    @NonNull
    public final BarChart listenCountBarChart;
    @NonNull
    public final TextView episodeHeaderText;
    @NonNull
    public final ProgressBar hourlyProgress;
    @NonNull
    public final ProgressBar listenCountProgress;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ProgressBar spotifyProgress;
    @NonNull
    public final TextView dailyHeaderText;
    @NonNull
    public final BarChart spotifyBarChart;
    @NonNull
    public final BarChart locationBarChart;
    @NonNull
    public final ProgressBar locationProgress;

    /**
     * Fields are filled by the assignments below, not by matching names: the dailyBarChart field
     * takes the dailyLineChart argument and locationBarChart takes locationLineChart. Callers must
     * pass the views in the declared parameter order.
     */
    public StatsPageBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton daysInterval, BarChart dailyBarChart, BarChart dailyLineChart, BarChart episodeLineChart, LineChart hourlyBarChart, BarChart locationLineChart, BarChart listenCountBarChart, BarChart spotifyBarChart, ProgressBar dailyProgress, ProgressBar episodeProgress, ProgressBar hourlyProgress, ProgressBar listenCountProgress, ProgressBar locationProgress, ProgressBar spotifyProgress, SwipeRefreshLayout refreshLayout, TextView statsEuEntry, TextView statsLatestEntry, TextView statsEuRateStat, TextView dailyHeaderText, TextView statsNewDate, TextView episodeHeaderText, TextView statsRankStat, TextView listenCountHeader, TextView spotifyHeader, TextView hourlyHeaderText, View noInternetView) {
        super(bindingComponent, root, localFieldCount);
        this.dailyBarChart = dailyLineChart;
        this.episodeLineChart = episodeLineChart;
        this.hourlyBarChart = hourlyBarChart;
        this.listenCountBarChart = listenCountBarChart;
        this.spotifyBarChart = spotifyBarChart;
        this.locationBarChart = locationLineChart;
        this.dailyProgress = dailyProgress;
        this.episodeProgress = episodeProgress;
        this.hourlyProgress = hourlyProgress;
        this.listenCountProgress = listenCountProgress;
        this.locationProgress = locationProgress;
        this.spotifyProgress = spotifyProgress;
        this.refreshLayout = refreshLayout;
        this.dailyHeaderText = dailyHeaderText;
        this.episodeHeaderText = episodeHeaderText;
        this.hourlyHeaderText = hourlyHeaderText;
        this.noInternetView = noInternetView;
    }
}
