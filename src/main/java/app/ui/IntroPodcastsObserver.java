/*
 * Reacts to the intro screen's podcast response. On success it stores the podcasts, moves to the
 * next screen unless the application's enabled flag is set, and clears the loading flag 1100 ms
 * later. Unsuccessful responses are ignored.
 */
package app.ui;

import android.os.Handler;

import androidx.lifecycle.Observer;

import com.velbezo.activity.IntroActivity;
import com.velbezo.common.HHSApplication;
import com.velbezo.dashboard.response.PodcastsResponse;

import app.util.SessionManager;

public final class IntroPodcastsObserver implements Observer {
    public final IntroActivity activity;

    @Override
    public final void onChanged(final Object t) {
        final IntroActivity activity = this.activity;
        final PodcastsResponse pr = (PodcastsResponse) t;

        if (pr.isSuccessful()) {
            SessionManager.savePodcasts(pr.getPodcasts());
            if (!HHSApplication.instance.enabled)
                activity.routeToNextScreen();

            new Handler().postDelayed(new IntroDelayRunnable(activity), 1100);
        }
    }

    public IntroPodcastsObserver(IntroActivity activity) {
        this.activity = activity;
    }
}
