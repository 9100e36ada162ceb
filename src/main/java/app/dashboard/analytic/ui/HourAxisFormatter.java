/*
 * Maps a chart value to an hour label from the view model's hourAnalytics. Unlike the date and
 * title formatters, the positions here start at 0.
 */
package app.dashboard.analytic.ui;

import a.g.a.a.f.d_2;

import shared.helper.Analytics;

import com.velbezo.dashboard.analytic.response.HourAnalytic;

import java.util.List;

public class HourAxisFormatter extends d_2 {
    @Override
    public String c(float value){
        String date = "";
        // A value of -1 is turned away up front and gets an empty label.
        if(!Analytics.isEmpty(fragment.viewModel.hourAnalytics) && value != -1){
            List<HourAnalytic> hourAnalytics = fragment.viewModel.hourAnalytics;
            // The check uses the truncated int, so 2.9 reads entry 2.
            if(!Analytics.isEmpty(hourAnalytics) && (int)value >= 0 && (int)value < hourAnalytics.size()){
                date += hourAnalytics.get((int)value).getHour();
                // Parsing and printing again drops leading zeros: a "07" hour shows as "7". Text
                // that is not an integer throws NumberFormatException.
                date = String.valueOf(Integer.parseInt(date));
            }
        }
        return date;
    }

    public HourAxisFormatter(AnalyticFragment fragment) { this.fragment = fragment; }

    public final AnalyticFragment fragment;
}
