/*
 * Dialog click handler that clears the owning editor's mRecordingKeepGoing flag, so the next
 * recording progress report returns false.
 */
package app.edit.dialogs;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnClickListener {
    public final EditorFragment owner;

    public CancelListener(EditorFragment editorFragment) {
        owner = editorFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.mRecordingKeepGoing = false;
    }
}
