/*
 * Turns a chart x value into the date of one daily entry from the fragment's view model, using
 * 1-based positions so that value 1 shows the first entry's date. Any value outside the list, or
 * an empty list, gives an empty label.
 */
package app.dashboard.analytic.ui;

import a.g.a.a.f.d_2;

import shared.helper.Analytics;
import app.util.StringUtils;

import android.util.Log;

import com.velbezo.dashboard.analytic.response.DailyAnalytic;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DateAxisFormatter extends d_2 {
    @Override
    public String c(float value) {
        int index = (int) value;
        // The list is read on every call, so labels follow whatever the view model holds when the
        // axis is drawn.
        List<DailyAnalytic> daily = fragment.viewModel.dailyAnalytics;
        Log.d("CastDesk  :", "date data  value=" + index);
        // Positions run from 1 to size. With 7 entries, 7.9 casts to 7 and shows entry 6, while 0
        // or 8 shows nothing.
        if (!Analytics.isEmpty(daily) && index >= 1 && index <= daily.size()) {
            Log.d("CastDesk  :", StringUtils.builder("date data  value=").append(index - 1).append("  size= ").append(daily.size()).append("  date=").append(daily.get(index - 1).getDate()).toString());
            return daily.get(index - 1).getDate();
        }
        return "";
    }

    public DateAxisFormatter(AnalyticFragment fragment) {
        this.fragment = fragment;
    }

    public final AnalyticFragment fragment;
    private final SimpleDateFormat SDF = new SimpleDateFormat("dd:MM:yy", Locale.ENGLISH);
}
