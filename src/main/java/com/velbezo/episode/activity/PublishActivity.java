/*
 * Hosts the publish flow for one episode: on first creation it puts the episode from extras into
 * PublishPlatformViewModel and shows CongratsFragment if the session podcast is already published,
 * or PublishFragment otherwise. While CongratsFragment occupies the container, the back key is
 * ignored.
 */
package com.velbezo.episode.activity;

import androidx.lifecycle.ViewModelProviders;

import app.congrats.CongratsFragment;
import app.congrats.PublishFragment;
import app.episode.publish.PublishPlatformViewModel;
import app.ui.ProgressActivity;
import app.util.SessionManager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import c.n.a.s;

import com.velbezo.R;
import com.velbezo.episode.model.HSEpisode;
import com.velbezo.podcast.model.HSPodcast;

public class PublishActivity extends ProgressActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.publish_activity);
        // On recreation the fragment manager restores the shown fragment and the ViewModel keeps
        // the episode, so setup runs only once; the intent extras must contain "episode".
        if (savedInstanceState == null) {
            // setup ViewModel
            HSEpisode episode = getIntent().getExtras().getParcelable("episode");
            PublishPlatformViewModel viewModel = ViewModelProviders.of(this).get(PublishPlatformViewModel.class);
            viewModel.episode = episode;

            HSPodcast podcast = SessionManager.getPodcast();
            boolean isPublished = podcast.getStatus() == HSPodcast.PUBLISHED;
            // isLoading is true exactly when the podcast is already published, which is when the
            // congratulations fragment is chosen.
            viewModel.isLoading = isPublished;

            s transaction = getSupportFragmentManager().a();
            // Both fragments are placed in R.id.container, the same container onBackPressed
            // inspects.
            Fragment fragment = isPublished ? new CongratsFragment() : new PublishFragment();
            transaction.g(R.id.container, fragment, null);
            // commit right away, without adding to the back stack
            c.n.a.a_2 backStackRecord = (c.n.a.a_2) transaction;
            if (backStackRecord.h) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            backStackRecord.i = false;
            backStackRecord.r.W(backStackRecord, false);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().b(R.id.container);
        if (fragment != null && fragment instanceof CongratsFragment) {
            // preventing to go back on publish screen
            return;
        }
        super.onBackPressed();
    }
}
