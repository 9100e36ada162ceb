/*
 * Stores the studio_final_help flag through Analytics, then calls b on the fragment's
 * tutorialHelper.
 */
package app.studio.help;

import android.view.View;

import shared.helper.Analytics;

public class FinalHelpNextListener implements View.OnClickListener {
    public final StudioFragment fragment;

    public FinalHelpNextListener(StudioFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.setFlag("studio_final_help", true);
        fragment.tutorialHelper.b();
    }
}
