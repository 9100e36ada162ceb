/*
 * Handles the message that follows a rename started from SaveFileFragment. On the success id it
 * either opens the editor with the renamed file's path or closes the dialog. Any other id is shown
 * as a short toast, and the dialog stays open for another try.
 */
package app.record.fragment;

import app.record.viewmodel.RecordingViewModel;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.velbezo.R;

import java.util.Objects;

public final class FileRenamedObserver implements Observer {
    public final SaveFileFragment fragment;

    public FileRenamedObserver(SaveFileFragment saveFileFragment) {
        this.fragment = saveFileFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        Objects.requireNonNull(this.fragment);
        if (num.intValue() == R.string.toast_file_renamed) {
            // editRequested is set by the edit button and cleared by the save button, so it picks
            // this branch.
            if (this.fragment.editRequested) {
                RecordingViewModel recordingViewModel = this.fragment.recordViewModel;
                // filePath is refreshed from the renamed recording before openEditor puts it into
                // the editor intent; without this the editor would get the old path.
                recordingViewModel.filePath = recordingViewModel.recording.getFilePath();
                this.fragment.openEditor();
                return;
            }
            this.fragment.dismiss();
            // A recording made for the studio goes in as a segment, as with an unnamed one.
            if (this.fragment.recordViewModel.isProcessing) {
                this.fragment.recordViewModel.isLoading.set(true);
            }
            return;
        }
        Toast.makeText(this.fragment.getContext(), this.fragment.getString(num.intValue()), Toast.LENGTH_SHORT).show();
    }
}
