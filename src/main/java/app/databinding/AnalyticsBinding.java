/*
 * Abstract data-binding class for an analytics screen. It keeps final references to its buttons,
 * bar and line charts, progress bars, header texts, swipe-refresh container and no-internet view,
 * all supplied once through the constructor. A view model reaches it only through the abstract
 * setAnalyticsViewModel, which setViewModel forwards to, so a concrete subclass decides how the
 * model reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

import app.dashboard.analytic.AnalyticViewModel;

public abstract class AnalyticsBinding extends ViewDataBinding {
  /**
   * Fixed at 0 by the static block below; because it is assigned there rather than inline, it is
   * not a compile-time constant, and readers fetch it at run time.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final MaterialButton btnDaysSelect;

  public final MaterialButton btnSecondary;

  public final BarChart chartDaily;

  public final BarChart chartHourly;

  public final BarChart chartLocation;

  public final LineChart chartEpisode;

  public final BarChart chartSpotifyDaily;

  public final BarChart chartSpotifyEpisode;

  public final BarChart chartSpotifyAnalytics;

  public final ProgressBar progressDaily;

  public final ProgressBar progressHourly;

  public final ProgressBar progressLocation;

  public final ProgressBar progressEpisode;

  public final ProgressBar progressSpotifyDaily;

  public final ProgressBar progressSpotifyEpisode;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView txtDailyHeader;

  public final TextView txtEpisodeHeader;

  public final TextView txtHourlyHeader;

  public final TextView txtLocationHeader;

  public final TextView txtSpotifyHeader;

  public final View viewNoInternet;

  /**
   * Public and mutable, unlike the view references; nothing in this class writes it, so its value
   * depends entirely on the subclass's setter.
   */
  public AnalyticViewModel mAnalyticsViewModel;

  /**
   * Only the arguments assigned below become fields, so a view passed here is reachable later only
   * through the field it was assigned to.
   */
  public AnalyticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnDaysSelect, MaterialButton btnSecondary,
      BarChart chartDaily, BarChart chartHourly, BarChart chartLocation,
      LineChart chartEpisode, BarChart chartListenCount, BarChart chartSpotifyDaily,
      BarChart chartSpotifyEpisode, ProgressBar progressDaily, ProgressBar progressHourly,
      ProgressBar progressLocation, ProgressBar progressEpisode, ProgressBar progressListenCount,
      ProgressBar progressSpotifyDaily, SwipeRefreshLayout swipeRefresh, TextView dateHeaderDaily,
      TextView dateHeaderEpisode, TextView dateHeaderHourly, TextView dateHeaderLocation,
      TextView dateHeaderSpotify, TextView dateHeaderSpotifyEpisode, TextView listenCountHeader,
      TextView txtDailyHeader, TextView txtEpisodeHeader, TextView txtHourlyHeader,
      TextView locationHeader, View viewNoInternet) {
    // Must come first: Java requires the super call before any field is set, and ViewDataBinding
    // takes the binding component, root view and observable local-field count here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDaysSelect = btnDaysSelect;
    this.btnSecondary = btnSecondary;
    this.chartDaily = chartDaily;
    this.chartHourly = chartHourly;
    this.chartLocation = chartLocation;
    this.chartEpisode = chartEpisode;
    this.chartSpotifyDaily = chartSpotifyDaily;
    this.chartSpotifyEpisode = chartSpotifyEpisode;
    this.chartSpotifyAnalytics = chartListenCount;
    this.progressDaily = progressDaily;
    this.progressHourly = progressHourly;
    this.progressLocation = progressLocation;
    this.progressEpisode = progressEpisode;
    this.progressSpotifyDaily = progressListenCount;
    this.progressSpotifyEpisode = progressSpotifyDaily;
    this.swipeRefresh = swipeRefresh;
    this.txtDailyHeader = dateHeaderLocation;
    this.txtEpisodeHeader = dateHeaderSpotifyEpisode;
    this.txtHourlyHeader = txtHourlyHeader;
    this.txtLocationHeader = txtEpisodeHeader;
    this.txtSpotifyHeader = locationHeader;
    this.viewNoInternet = viewNoInternet;
  }

  /**
   * Implemented by the concrete binding; this is the only route in this class for a view model,
   * whether called directly or through setViewModel.
   */
  public abstract void setAnalyticsViewModel(AnalyticViewModel analyticsViewModel);

  /** The name AnalyticFragment calls. */
  public void setViewModel(AnalyticViewModel analyticsViewModel) {
    // Forwards unchanged, so any storing of the model or rebinding happens in the subclass's
    // implementation.
    setAnalyticsViewModel(analyticsViewModel);
  }
}
