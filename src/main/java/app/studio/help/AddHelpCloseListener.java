/*
 * On click, calls a_2.s0("studio_add_help", true) and then a() on the owner's tutorialHelper,
 * which must not be null.
 */
package app.studio.help;

import android.view.View;

import a.h.a.f.a_2;

public class AddHelpCloseListener implements View.OnClickListener {
	public final StudioFragment owner;
	@Override
	public void onClick(View view) {
		a_2.s0("studio_add_help", true);
		owner.tutorialHelper.a();
	}
	public AddHelpCloseListener(StudioFragment studio) {
		super();
		owner = studio;
	}
}
