/*
 * Runs the deferred next-page load for EpisodeListFragment. It appends a null footer entry, calls
 * c_4.e on that index, then asks the view model to load episodes; the episodes observer later
 * calls removeLoadingFooter.
 */
package app.dashboard.ui;

import app.ui.episode.EpisodeListAdapter;

import android.util.Log;

public class LoadMoreRunnable implements Runnable {
    public final EpisodeListFragment host;

    public LoadMoreRunnable(EpisodeListFragment fragment) {
        host = fragment;
    }

    @Override
    public void run() {
        EpisodeListAdapter adapter = host.episodeAdapter;
        Log.d("PodDesk  :", "add object is null");
        // a null entry stands for the loading footer
        adapter.episodes.add(null);
        int position = adapter.episodes.size() - 1;
        adapter.c_4.e(position, 1);
        host.episodeViewModel.loadEpisodes();
    }
}
