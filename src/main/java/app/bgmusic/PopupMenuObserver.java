package app.bgmusic;

import androidx.appcompat.widget.PopupMenu;

import c.q.q;

import com.velbezo.R;
import com.velbezo.library.model.ClickedRecordedViewItem;

/**
 * Shows the file option menu for a clicked row and hands any chosen item, together with the same
 * clicked item, to RecordingMenuListener.
 */
public final class PopupMenuObserver implements q {
    public final RecordingsFragment2 fragment;

    @Override
    public final void c(Object object) {
        RecordingsFragment2 recordingsFragment2 = this.fragment;
        ClickedRecordedViewItem clickedRecordedViewItem = (ClickedRecordedViewItem)object;
        // The clicked item's own view is the anchor, so the menu opens beside the tapped row.
        PopupMenu popupMenu = new PopupMenu(recordingsFragment2.w(), clickedRecordedViewItem.getView());
        popupMenu.getMenuInflater().inflate(R.menu.file_option_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new RecordingMenuListener(recordingsFragment2, clickedRecordedViewItem));
        popupMenu.show();
    }

    public PopupMenuObserver(RecordingsFragment2 recordingsFragment2) {
        this.fragment = recordingsFragment2;
    }
}
