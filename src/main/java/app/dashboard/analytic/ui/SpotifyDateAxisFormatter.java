/*
 * Maps a chart value to the date of an entry in dailyAnalyticsShort, using 1-based positions. It
 * logs the value and the list size on every call.
 */
package app.dashboard.analytic.ui;

import a.g.a.a.f.d_2;

import shared.helper.Analytics;

import android.util.Log;

import com.velbezo.dashboard.analytic.response.DailyAnalytic;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SpotifyDateAxisFormatter extends d_2 {
    @Override
    public String c(float value) {
        int index = (int) value;
        List<DailyAnalytic> daily = fragment.viewModel.dailyAnalyticsShort;
        // The size is logged as 0 when the list is empty, so the log call itself does not touch an
        // empty list.
        Log.d("CastDesk  :", " daily spotify value=" + value + "  size=" + (Analytics.isEmpty(daily) ? 0 : daily.size()));
        // Only values from 1 to size pass. With 5 entries, 5.0 shows entry 4, while 0.9 or 5.1
        // gives "".
        if (Analytics.isEmpty(daily) || value < 1 || value > daily.size()) return "";
        return daily.get(index - 1).getDate();
    }

    public SpotifyDateAxisFormatter(AnalyticFragment fragment) {
        this.fragment = fragment;
    }

    public final AnalyticFragment fragment;
    private final SimpleDateFormat SDF = new SimpleDateFormat("dd:MM:yy", Locale.ENGLISH);
}
