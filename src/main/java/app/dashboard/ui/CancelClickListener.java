/*
 * Click handler that only dismisses the episode list fragment's action dialog when tapped.
 */
package app.dashboard.ui;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final EpisodeListFragment fragment;

    public CancelClickListener(EpisodeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.actionDialog.cancel();
    }
}
