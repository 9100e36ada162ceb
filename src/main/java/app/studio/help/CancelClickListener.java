/*
 * Click handler that only cancels the StudioFragment's dialog and changes nothing else.
 */
package app.studio.help;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final StudioFragment fragment;


    public CancelClickListener(StudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dialog.cancel();
    }

}
