/*
 * Handles the splash screen's podcast response, ignoring null. On success it clears the loading
 * flag, stores the podcasts and starts the intro screen. On failure it raises the error flag and
 * shows the response error's message in the no-internet text, or a generic string when the
 * response carries no error.
 */
package app.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.velbezo.R;
import com.velbezo.activity.IntroActivity;
import com.velbezo.activity.SplashActivity;
import com.velbezo.dashboard.response.PodcastsResponse;

import app.util.SessionManager;

public final class SplashPodcastsObserver implements Observer {
    public final SplashActivity activity;

    @Override
    public final void onChanged(final Object t) {
        final SplashActivity activity = this.activity;
        final PodcastsResponse pr = (PodcastsResponse) t;

        if (pr != null) {
            if (pr.isSuccessful()) {
                activity.navigationViewModel.loading.set(false);
                SessionManager.savePodcasts(pr.getPodcasts());
                activity.startActivity(new Intent(activity, IntroActivity.class));
            } else if (!pr.isSuccessful() && pr.getError() != null) {
                activity.viewModel.errorFlag.set(true);
                activity.noInternetText.setText(pr.getError().getMessage());
            } else {
                activity.viewModel.errorFlag.set(true);
                activity.noInternetText.setText(activity.getString(R.string.some_went_wrong));
            }
        }
    }

    public SplashPodcastsObserver(SplashActivity activity) {
        this.activity = activity;
    }
}
