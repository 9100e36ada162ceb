/*
 * Dialog click handler that clears mRecordingKeepGoing, so progress reports return false, and sets
 * mFinishActivity, so RecorderInitTask skips opening the recorded file.
 */
package app.edit.dialogs;

import android.content.DialogInterface;

public class SaveConfirmListener implements DialogInterface.OnClickListener {
    public final EditorFragment owner;

    public SaveConfirmListener(EditorFragment editorFragment) {
        owner = editorFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        EditorFragment editorFragment = owner;
        editorFragment.mRecordingKeepGoing = false;
        editorFragment.mFinishActivity = true;
    }
}
