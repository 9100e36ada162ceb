/*
 * Observer that answers a recording event with an options dialog listing share, rename and delete
 * in that order. Item clicks go to an OptionItemClickListener holding the fragment and that
 * recording, and the negative button goes to the shared CancelDialogListener. A fresh dialog is
 * created and shown on every change, and no reference to it is kept.
 */
package app.bgmusic;

import android.app.AlertDialog;

import androidx.lifecycle.Observer;

import com.velbezo.R;
import com.velbezo.record.database.Recording;

import java.util.ArrayList;
import java.util.Objects;

public final class ShowOptionsObserver implements Observer {
    public final SoundListFragment fragment;

    @Override
    public final void onChanged(Object object) {
        SoundListFragment soundListFragment = this.fragment;
        Recording recording = (Recording) object;
        Objects.requireNonNull(soundListFragment);
        ArrayList arrayList = new ArrayList();
        arrayList.add(soundListFragment.context.getString(R.string.dialog_file_share));
        arrayList.add(soundListFragment.context.getString(R.string.dialog_file_rename));
        arrayList.add(soundListFragment.context.getString(R.string.dialog_file_delete));
        CharSequence[] itemArray = new CharSequence[arrayList.size()];
        // toArray fills the presized array, giving the CharSequence[] that setItems needs; clicked
        // indexes follow list order: 0 share, 1 rename, 2 delete.
        CharSequence[] items = (CharSequence[])arrayList.toArray(itemArray);
        AlertDialog.Builder optionSheetDialog = new AlertDialog.Builder(soundListFragment.context);
        optionSheetDialog.setTitle(soundListFragment.context.getString(R.string.dialog_title_options));
        optionSheetDialog.setItems(items, new OptionItemClickListener(soundListFragment, recording));
        optionSheetDialog.setCancelable(true);
        optionSheetDialog.setNegativeButton(soundListFragment.context.getString(R.string.dialog_action_cancel), CancelDialogListener.INSTANCE);
        optionSheetDialog.create().show();
    }

    public ShowOptionsObserver(SoundListFragment soundListFragment) {
        this.fragment = soundListFragment;
    }
}
