/*
 * Maps a chart value to an episode title label from the view model's episodeAnalytics, using
 * 1-based positions.
 */
package app.dashboard.analytic.ui;

import a.g.a.a.f.d_2;

import shared.helper.Analytics;

import com.velbezo.dashboard.analytic.response.EpisodeAnalytic;

import java.util.List;

public class EpisodeTitleFormatter extends d_2 {
    @Override
    public String c(float value) {
        List<EpisodeAnalytic> episodes = fragment.viewModel.episodeAnalytics;
        // The bounds are checked on the float before the cast. With 3 episodes, 0.5 and 3.5 give
        // "", while 3.0 shows the third title.
        if(Analytics.isEmpty(episodes) || value < 1 ||value > episodes.size()) return "";
        return episodes.get((int)value -1).getEpisodeTitleLabel();
    }

    public EpisodeTitleFormatter(AnalyticFragment fragment) {
        this.fragment = fragment;
    }

    public final AnalyticFragment fragment;
}
