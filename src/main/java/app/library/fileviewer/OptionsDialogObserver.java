/*
 * For each emitted Recording, builds and shows a cancelable AlertDialog offering share, rename and
 * delete. Item taps go to a ShareOrActionListener for that recording, and the Cancel button goes
 * to the shared CancelClickListener.
 */
package app.library.fileviewer;

import android.app.AlertDialog;

import androidx.lifecycle.Observer;

import com.velbezo.R;
import com.velbezo.record.database.Recording;

import java.util.ArrayList;

public final class OptionsDialogObserver implements Observer {
	public final FileViewerFragment fragment;

	public OptionsDialogObserver(FileViewerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object it) {
		FileViewerFragment fragment = this.fragment;
		Recording recording = (Recording)it;
		// The add order fixes the item indices that ShareOrActionListener switches on (0 share, 1
		// rename, 2 delete), so reordering these lines changes what each tap does.
		ArrayList<String> options = new ArrayList<>();
		options.add(fragment.context.getString(R.string.dialog_file_share));
		options.add(fragment.context.getString(R.string.dialog_file_rename));
		options.add(fragment.context.getString(R.string.dialog_file_delete));
		CharSequence[] actions = options.toArray(new CharSequence[options.size()]);
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
		builder.setTitle(fragment.context.getString(R.string.dialog_title_options));
		builder.setItems(actions, new ShareOrActionListener(fragment, recording));
		builder.setCancelable(true);
		builder.setNegativeButton(fragment.context.getString(R.string.dialog_action_cancel), CancelClickListener.INSTANCE);
		AlertDialog alert = builder.create();
		alert.show();
	}
}
