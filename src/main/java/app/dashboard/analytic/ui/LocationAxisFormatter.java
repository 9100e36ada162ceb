/*
 * Maps a chart value to a city label from the view model's locationAnalytics, using 1-based
 * positions and giving "" outside 1..size.
 */
package app.dashboard.analytic.ui;

import a.g.a.a.f.d_2;

import shared.helper.Analytics;

import com.velbezo.dashboard.analytic.response.LocationAnalytic;

import java.util.List;

public class LocationAxisFormatter extends d_2 {
    @Override
    public String c(float value) {
        List<LocationAnalytic> episodes = fragment.viewModel.locationAnalytics;
        // The float is compared before the cast, so with 4 entries 4.2 gives "" rather than the
        // fourth city.
        if(Analytics.isEmpty(episodes) || value < 1 ||value > episodes.size()) return "";
        return episodes.get((int)value -1).getCityLabel();
    }

    public LocationAxisFormatter(AnalyticFragment fragment) {
        this.fragment = fragment;
    }

    public final AnalyticFragment fragment;
}
