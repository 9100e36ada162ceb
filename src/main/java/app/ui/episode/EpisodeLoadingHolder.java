/*
 * A holder for the episode list's loading footer. The adapter argument is not stored; only the
 * view goes to the superclass.
 */
package app.ui.episode;

import android.view.View;

import app.ui.holder.LoadingViewHolder;

public class EpisodeLoadingHolder extends LoadingViewHolder {

    public EpisodeLoadingHolder(EpisodeListAdapter adapter, View itemView) {
        super(itemView);
    }
}
