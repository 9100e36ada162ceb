/*
 * Stores the studio_reorder_help flag through Analytics, then calls a on the fragment's
 * tutorialHelper. ReorderHelpNextListener sets the same flag but calls b.
 */
package app.studio.help;

import android.view.View;

import shared.helper.Analytics;

public class ReorderHelpDoneListener implements View.OnClickListener {
    public final StudioFragment fragment;

    public ReorderHelpDoneListener(StudioFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.setFlag("studio_reorder_help", true);
        fragment.tutorialHelper.a();
    }
}
