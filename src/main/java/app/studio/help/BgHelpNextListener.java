/*
 * Uses the same key as BgHelpCloseListener but calls b() on tutorialHelper, which HelpSpotListener
 * may already have set to null.
 */
package app.studio.help;

import android.view.View;

import a.h.a.f.a_2;

public class BgHelpNextListener implements View.OnClickListener {

	public final StudioFragment owner;

	@Override
	public void onClick(View view) {
		a_2.s0("studio_bg_help", true);
		owner.tutorialHelper.b();
	}

	public BgHelpNextListener(StudioFragment studio) {
		super();
		owner = studio;
	}
}
