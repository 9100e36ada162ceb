/*
 * Click handler whose single effect is cancelling the StudioFragment's dialog.
 */
package app.studio.help;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final StudioFragment fragment;

    public DismissClickListener(StudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dialog.cancel();
    }

}
