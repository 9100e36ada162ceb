/*
 * Holder for the list's loading row; only the view reaches the superclass, and the adapter
 * argument is ignored.
 */
package app.bgmusic;

import android.view.View;

import app.ui.holder.LoadingViewHolder;

public class LoadingItemViewHolder extends LoadingViewHolder {
    public LoadingItemViewHolder(SoundListAdapter soundListAdapter, View view) {
        super(view);
    }
}
