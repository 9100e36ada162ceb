/*
 * Sets studio_reorder_help through Analytics, then calls b on tutorialHelper, as
 * FinalHelpNextListener does with its own flag.
 */
package app.studio.help;

import android.view.View;

import shared.helper.Analytics;

public class ReorderHelpNextListener implements View.OnClickListener {
    public final StudioFragment fragment;

    public ReorderHelpNextListener(StudioFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.setFlag("studio_reorder_help", true);
        fragment.tutorialHelper.b();

    }
}
