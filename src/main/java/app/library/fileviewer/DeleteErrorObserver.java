/*
 * Turns each emitted string resource id into a toast. Only R.string.toast_recording_deleted_error
 * gets the error background; every other id gets the normal one. The emitted value must be an
 * Integer.
 */
package app.library.fileviewer;

import app.util.AppUtils;
import androidx.lifecycle.Observer;

import com.velbezo.R;

public final class DeleteErrorObserver implements Observer {
	public final FileViewerFragment fragment;

	public DeleteErrorObserver(FileViewerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object it) {
		FileViewerFragment fragment = this.fragment;
		int messageId = ((Integer) it).intValue();

		AppUtils.showToast(fragment.context, fragment.getString(messageId)
				,messageId == R.string.toast_recording_deleted_error ? R.drawable.toast_bg_error : R.drawable.toast_bg);
	}
}
