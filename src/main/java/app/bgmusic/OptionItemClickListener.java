/*
 * Item handler for the share, rename and delete options dialog, holding the fragment and the
 * recording it was opened for; a click only requires the fragment to be non-null and reads neither
 * the picked index nor the recording.
 */
package app.bgmusic;

import android.content.DialogInterface;

import com.velbezo.record.database.Recording;

import java.util.Objects;

public final class OptionItemClickListener implements DialogInterface.OnClickListener {
    public final SoundListFragment fragment;
    public final Recording recording;

    @Override
    public final void onClick(DialogInterface optionSheetDialog, int i) {
        Objects.requireNonNull(this.fragment);
    }

    public OptionItemClickListener(SoundListFragment soundListFragment, Recording recording) {
        this.fragment = soundListFragment;
        this.recording = recording;
    }
}
