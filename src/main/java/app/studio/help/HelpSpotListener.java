/*
 * a() sets the owner's tutorialHelper to null, which is the field SpotRunnable fills; b() does
 * nothing.
 */
package app.studio.help;

import a.a.a.b_2;

public class HelpSpotListener implements b_2 {
	public final StudioFragment owner;

	@Override
	public void a() {
		try {
			owner.tutorialHelper = null;
		} catch (Exception e) {}
	}

	public HelpSpotListener(StudioFragment studioFragment) {
		owner = studioFragment;
	}

	@Override
	public void b() {
	}
}
