/*
 * Clears the intro view model's loading flag; IntroPodcastsObserver posts it 1100 ms after a
 * successful podcast response.
 */
package app.ui;

import com.velbezo.activity.IntroActivity;

public class IntroDelayRunnable implements Runnable {
    public final IntroActivity activity;

    @Override
    public void run() {
        activity.mainViewModel.loading.set(false);
    }

    public IntroDelayRunnable(IntroActivity activity) {
        this.activity = activity;
    }
}
