/*
 * On each emitted value, creates an OptionListDialogFragment from the static
 * FileViewerFragment.optionActions and shows it in the fragment's child fragment manager, passing
 * the dialog's z field as the tag. The value must be a ClickedRecordedViewItem, or the cast fails.
 */
package app.library.fileviewer;

import androidx.fragment.app.Fragment;

import app.dashboard.ui.OptionListDialogFragment;

import androidx.lifecycle.Observer;

import com.velbezo.library.model.ClickedRecordedViewItem;

public final class OpenDetailsObserver implements Observer {
	public final FileViewerFragment fragment;

	public OpenDetailsObserver(FileViewerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object it) {
		Fragment fragment = (Fragment)this.fragment;
		ClickedRecordedViewItem item = (ClickedRecordedViewItem)it;
		OptionListDialogFragment dialogFragment = OptionListDialogFragment.newInstance(FileViewerFragment.optionActions);
		dialogFragment.show(fragment.getChildFragmentManager(), dialogFragment.z);
	}
}
