/*
 * Handles taps on a recording's popup menu. The edit action passes the recording's file path and
 * the number 13 to AppUtils.openEditor, together with the fragment's current activity. Rename and
 * delete only read the recording from the clicked item.
 */
package app.bgmusic;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.velbezo.R;
import com.velbezo.library.model.ClickedRecordedViewItem;
import com.velbezo.record.database.Recording;

import app.util.AppUtils;

public class RecordingMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final SoundListFragment fragment2;
    public final ClickedRecordedViewItem item;

    public RecordingMenuListener(SoundListFragment fragment, ClickedRecordedViewItem item) {
        this.fragment2 = fragment;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item1) {

        int itemId = item1.getItemId();
        if (itemId == R.id.action_edit) {
            Recording selectedRecording = item.getRecording();
            AppUtils.openEditor(fragment2.getActivity(), selectedRecording.getFilePath(), 13);

        } else if (itemId == R.id.action_rename) {
            // Rename only reads the selected recording here
            item.getRecording();

        } else if (itemId == R.id.action_delete) {
            // Delete only reads the selected recording here
            item.getRecording();
        }
        // Returning true for every id, including ids not matched above, marks each click as
        // consumed.
        return true;
    }
}
