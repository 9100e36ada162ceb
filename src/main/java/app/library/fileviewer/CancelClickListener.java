/*
 * Cancels whichever dialog delivered the click; because it holds no state, one shared INSTANCE can
 * serve any dialog.
 */
package app.library.fileviewer;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
	public static final CancelClickListener INSTANCE = new CancelClickListener();

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		int[] actions = FileViewerFragment.optionActions;
		dialog.cancel();
	}
}
