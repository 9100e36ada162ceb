/*
 * Maps a chart value to an episode title label from episodeAnalyticsShort, using 1-based positions
 * and giving "" outside 1..size.
 */
package app.dashboard.analytic.ui;

import a.g.a.a.f.d_2;

import shared.helper.Analytics;

import com.velbezo.dashboard.analytic.response.EpisodeAnalytic;

import java.util.List;

public class SpotifyEpisodeTitleFormatter extends d_2 {
    @Override
    public String c(float value) {
        List<EpisodeAnalytic> episodes = fragment.viewModel.episodeAnalyticsShort;
        // With 2 entries, a value of 1.0 reads index 0 and 2.0 reads index 1.
        if(Analytics.isEmpty(episodes) || value < 1 ||value > episodes.size()) return "";
        return episodes.get((int)value -1).getEpisodeTitleLabel();
    }

    public SpotifyEpisodeTitleFormatter(AnalyticFragment fragment) {
        this.fragment = fragment;
    }

    public final AnalyticFragment fragment;
}
