/*
 * Checks the trimmed text of the rename field on click. Blank input closes the dialog, a single
 * character keeps it open with an error, and longer names are sent to the repository before the
 * dialog closes.
 */
package app.library.fileviewer;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velbezo.record.database.Recording;

public final class RenameClickListener implements View.OnClickListener {
	public final FileViewerFragment fragment;
	public final AppCompatEditText nameEditText;
	public final Recording recording;

	public RenameClickListener(FileViewerFragment fragment, AppCompatEditText nameEditText, Recording recording) {
		this.fragment = fragment;
		this.nameEditText = nameEditText;
		this.recording = recording;
	}

	@Override
	public final void onClick(View it) {
		FileViewerFragment fragment = this.fragment;
		AppCompatEditText nameEditText = this.nameEditText;
		Recording recording = this.recording;
		String name = nameEditText.getText().toString().trim();
		// Whitespace-only input trims to empty, so the dialog closes and no rename is requested.
		if (name.length() == 0) {
			fragment.dialog.cancel();
		} else {
			// A single character such as " a " shows the error and returns focus, leaving the
			// dialog open for another attempt.
			if (name.length() < 2) {
				nameEditText.setError("at least 2 characters");
				nameEditText.requestFocus();
			} else {
				// Names of two or more characters, such as "ab", go to the repository with
				// the view model's application context and a RenameCallback.
				FileViewerViewModel viewModel = fragment.viewModel;
				android.content.Context selectedPosition = viewModel.b;
				FileViewerViewModel.RenameCallback callback = new FileViewerViewModel.RenameCallback(
						viewModel);
				viewModel.repository.updateRecording(recording,name,selectedPosition,callback );
				fragment.dialog.cancel();
			}
		}
	}
}
