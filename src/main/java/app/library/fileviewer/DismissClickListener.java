/*
 * Cancels the owning fragment's dialog when the bound view is clicked, the same action
 * CancelButtonListener performs.
 */
package app.library.fileviewer;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
	public final FileViewerFragment fragment;

	public DismissClickListener(FileViewerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View it) {
		fragment.dialog.cancel();
	}
}
