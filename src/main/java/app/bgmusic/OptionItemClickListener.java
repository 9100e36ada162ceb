package app.bgmusic;

import android.content.DialogInterface;

import com.velbezo.record.database.Recording;

import java.util.Objects;

/**
 * The index it receives follows the order ShowOptionsObserver adds the options: 0 share, 1 rename,
 * 2 delete.
 */
public final class OptionItemClickListener implements DialogInterface.OnClickListener {
    public final RecordingsFragment2 fragment;
    public final Recording recording;

    @Override
    public final void onClick(DialogInterface optionSheetDialog, int i) {
        Objects.requireNonNull(this.fragment);
    }

    public OptionItemClickListener(RecordingsFragment2 recordingsFragment2, Recording recording) {
        this.fragment = recordingsFragment2;
        this.recording = recording;
    }
}
