/*
 * Uses the same key as the close listener, but then calls b() on the owner's tutorialHelper. If
 * HelpSpotListener has set that field to null, the click throws.
 */
package app.studio.help;

import android.view.View;

import a.h.a.f.a_2;

public class AddHelpNextListener implements View.OnClickListener {

    public final StudioFragment owner;

    @Override
    public void onClick(View view) {
        a_2.s0("studio_add_help", true);
        owner.tutorialHelper.b();
    }

    public AddHelpNextListener(StudioFragment studioFragment) {
        owner = studioFragment;
    }

}
