/*
 * Click handler that cancels the fragment's replaceDialog; that field is read at click time, so it
 * must already hold a dialog by then.
 */
package app.bgmusic;

import android.view.View;

public final class CancelPlayerClickListener implements View.OnClickListener {
    public final SoundListFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.replaceDialog.cancel();
    }

    public CancelPlayerClickListener(SoundListFragment soundListFragment) {
        this.fragment = soundListFragment;
    }
}
