/*
 * Observer that answers a clicked recording row with a popup menu anchored to the row's view and
 * filled from the file option menu; menu clicks go to a RecordingMenuListener built with the
 * fragment and that clicked item. A new menu is built and shown on each change.
 */
package app.bgmusic;

import androidx.appcompat.widget.PopupMenu;

import androidx.lifecycle.Observer;

import com.velbezo.R;
import com.velbezo.library.model.ClickedRecordedViewItem;

public final class PopupMenuObserver implements Observer {
    public final SoundListFragment fragment;

    @Override
    public final void onChanged(Object object) {
        SoundListFragment soundListFragment = this.fragment;
        ClickedRecordedViewItem clickedRecordedViewItem = (ClickedRecordedViewItem)object;
        PopupMenu popupMenu = new PopupMenu(soundListFragment.getActivity(), clickedRecordedViewItem.getView());
        popupMenu.getMenuInflater().inflate(R.menu.file_option_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new RecordingMenuListener(soundListFragment, clickedRecordedViewItem));
        popupMenu.show();
    }

    public PopupMenuObserver(SoundListFragment soundListFragment) {
        this.fragment = soundListFragment;
    }
}
