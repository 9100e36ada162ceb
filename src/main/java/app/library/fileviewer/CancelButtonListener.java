/*
 * Cancels the owning fragment's dialog on any click, reading fragment.dialog at click time rather
 * than at construction.
 */
package app.library.fileviewer;

import android.view.View;

public final class CancelButtonListener implements View.OnClickListener {
	public final FileViewerFragment fragment;

	public CancelButtonListener(FileViewerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View it) {
		fragment.dialog.cancel();
	}
}
