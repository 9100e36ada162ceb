/*
 * Closes the saving dialog in response to messages from the view model. For one message id it
 * first syncs the view model's path.
 */
package app.record.fragment;

import app.record.viewmodel.RecordingViewModel;

import androidx.lifecycle.Observer;

import com.velbezo.R;

import java.util.Objects;

/**
 * On any value, SavingDialogFragment calls showSavingDialog and dismiss; the "file changed" message
 * also refreshes filePath first.
 */
public final class FileChangedObserver implements Observer {
    public final SavingDialogFragment dialog;

    public FileChangedObserver(SavingDialogFragment savingDialogFragment) {
        this.dialog = savingDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        Objects.requireNonNull(this.dialog);
        if (num.intValue() == R.string.toast_file_changed) {
            RecordingViewModel recordingViewModel = this.dialog.recordingViewModel;
            // Runs before dismiss so that anything reading filePath after the dialog closes gets
            // the recording's current path.
            recordingViewModel.filePath = recordingViewModel.recording.getFilePath();
        }
        this.dialog.showSavingDialog();
        this.dialog.dismiss();
    }
}
