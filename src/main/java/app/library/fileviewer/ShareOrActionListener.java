/*
 * Acts on a tap in the options list by index, following the order in which OptionsDialogObserver
 * adds the items: 0 shares the recording's file, 1 opens the rename dialog and 2 opens the delete
 * dialog. Any other index does nothing.
 */
package app.library.fileviewer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velbezo.R;
import com.velbezo.record.database.Recording;

import java.io.File;

public final class ShareOrActionListener implements DialogInterface.OnClickListener {
	public final FileViewerFragment fragment;
	public final Recording recording;

	public ShareOrActionListener(FileViewerFragment fragment, Recording recording) {
		this.fragment = fragment;
		this.recording = recording;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		FileViewerFragment fragment = this.fragment;
		Recording recording = this.recording;
		switch (id) {
			case 0:
				c.n.a.e_2 activity = fragment.getActivity();
				File file = new File(recording.getFilePath());
				Uri uri = c.i.d.b_2.a(activity,"com.soundrecorder.provider").b(file);
				Intent shareIntent = new Intent();
				shareIntent.setAction("android.intent.action.SEND");
				shareIntent.putExtra("android.intent.extra.STREAM", uri);
				shareIntent.setType("audio/*");
				Context context = fragment.context;
				context.startActivity(Intent.createChooser(shareIntent, context.getText(R.string.send_to)));
				break;
			case 1:
				fragment.showRenameDialog(recording);
				break;
			case 2:
				fragment.showDeleteDialog(recording);
		}
	}
}
