/*
 * On a delete confirmation, asks the view model's repository to delete the captured recording with
 * a DeleteCallback bound to that view model, then cancels the fragment's dialog. The recording is
 * fixed when the listener is built, so each dialog needs its own instance.
 */
package app.library.fileviewer;

import android.view.View;

import com.velbezo.record.database.Recording;

public final class DeleteClickListener implements View.OnClickListener {
	public final FileViewerFragment fragment;
	public final Recording recording;

	public DeleteClickListener(FileViewerFragment fragment, Recording recording) {
		this.fragment = fragment;
		this.recording = recording;
	}

	@Override
	public final void onClick(View it) {

		FileViewerFragment fragment = this.fragment;
		Recording recording = this.recording;
		FileViewerViewModel viewModel = fragment.viewModel;

       viewModel.repository.deleteRecording(recording, new DeleteCallback(viewModel));
		fragment.dialog.cancel();

	}
}
