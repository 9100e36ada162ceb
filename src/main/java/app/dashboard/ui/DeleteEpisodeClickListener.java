/*
 * Deletes the episode at the view model's current offset in the adapter list. It first closes the
 * player if that episode is loaded there. Then, if a network is available, it sends the delete
 * request for the session user, with results going to an EpisodeObserver bound to the same view
 * model. It always cancels the action dialog at the end.
 */
package app.dashboard.ui;

import android.app.Application;
import android.view.View;

import app.podcast.viewmodel.EpisodeListViewModel;
import app.podcast.viewmodel.EpisodeObserver;
import app.player.PlayerManager;
import app.util.AppUtils;
import app.util.SessionManager;

import com.velbezo.R;
import com.velbezo.episode.model.HSEpisode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public final class DeleteEpisodeClickListener implements View.OnClickListener {
    public final EpisodeListFragment fragment;

    public DeleteEpisodeClickListener(EpisodeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The view model's offset must be a valid index into the adapter's episodes list, or get
        // throws before anything else happens.
        HSEpisode episode = fragment.episodeAdapter.episodes.get(fragment.episodeViewModel.offset);
        // Close the player if the episode being deleted is loaded in it
        if (PlayerManager.getInstance().findRecording(episode.toRecording()) != null) {
            PlayerManager.getInstance().closePlayer();
        }
        EpisodeListViewModel episodeViewModel = fragment.episodeViewModel;
        long episodeId = episode.getId();
        Objects.requireNonNull(episodeViewModel);
        if (!AppUtils.isNetworkAvailable()) {
            Application application = episodeViewModel.application;
            AppUtils.showToast(application, application.getString(R.string.no_internet), R.drawable.toast_bg);
        } else {
            episodeViewModel.loadingMoreFlag.set(true);
            String userId = "" + SessionManager.getCurrentUser().getId();
            // The request runs on the IO scheduler and its result arrives on the main thread; the
            // subscription is kept in the view model's disposables.
            episodeViewModel.disposables.add(episodeViewModel.apiService.deleteEpisode(userId, "" + episodeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new EpisodeObserver(episodeViewModel)));
        }
        fragment.actionDialog.cancel();
    }
}
