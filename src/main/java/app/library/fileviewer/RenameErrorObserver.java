/*
 * For each emitted message resource id, calls b() on the adapter's c_4 member and then shows the
 * message as a toast. The renamed-error and changed-error strings get the error background; all
 * other ids get the normal one.
 */
package app.library.fileviewer;

import app.util.AppUtils;
import androidx.lifecycle.Observer;

import com.velbezo.R;

public final class RenameErrorObserver implements Observer {
	public final FileViewerFragment fragment;

	public RenameErrorObserver(FileViewerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object it) {
		FileViewerFragment fragment = this.fragment;
		int messageId = ((Integer) it).intValue();
		RecordingAdapter adapter = fragment.adapter;
		adapter.c_4.b();

		boolean errorToast =    (messageId == R.string.toast_file_renamed_error)
								|| (messageId == R.string.toast_file_changed_error);

		AppUtils.showToast(fragment.context, fragment.getString(messageId)
						, errorToast ? R.drawable.toast_bg_error : R.drawable.toast_bg);
	}
}
