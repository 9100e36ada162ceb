/*
 * Negative-button handler for the options dialog: it cancels whichever dialog calls it and keeps
 * no state, so one shared INSTANCE is enough.
 */
package app.bgmusic;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int flag = SoundListFragment.NO_REQUEST_CODE;
        dialogInterface.cancel();
    }
}
