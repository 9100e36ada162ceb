/*
 * Observer that maps Integer status codes to actions on EditActivity. Codes 6 and 11 replace
 * progressDialog with a new non-cancelable spinner. Codes 4, 7 and 10 retitle that dialog as an
 * error and make it cancelable, so they expect a dialog to already exist. Codes 1 and 9 dismiss it
 * if present; 1 then calls onEditReady on the fragment tagged "edit", and 9 shows a toast. Code 2
 * refreshes the buttons and the index text, and 3, 5, 8 and unlisted codes do nothing.
 */
package app.edit.progress;

import android.app.ProgressDialog;

import app.edit.dialogs.EditFragmentCallback;

import app.util.AppUtils;

import androidx.lifecycle.Observer;

import com.velbezo.R;
import com.velbezo.edit.activity.EditActivity;

import java.util.Objects;

// Updates the progress UI for each processing status code.
public final class EditProgressObserver implements Observer {
    public final EditActivity activity;

    @Override
    public final void onChanged(Object obj) {
        EditActivity editActivity = this.activity;
        // The emitted value is expected to be an Integer status code.
        Integer num = (Integer) obj;
        Objects.requireNonNull(editActivity);

        switch (num) {
            case 1:
                ProgressDialog progressDialog = editActivity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // Whatever fragment is registered under the tag "edit" must implement
                // EditFragmentCallback for this cast to succeed.
                EditFragmentCallback editFragmentCallback = (EditFragmentCallback) editActivity.getSupportFragmentManager().c("edit");
                editFragmentCallback.onEditReady();
                return;
            case 2:
                editActivity.updateButtonStates();
                // Appending "" turns the int index into text for setText.
                editActivity.indexText.setText(editActivity.editViewModel.currentIndex + "");
                return;
            case 3:
            case 5:
            case 8:
            default:
                return;
            case 4:
                editActivity.progressDialog.setTitle(R.string.error_processing);
                editActivity.progressDialog.setCancelable(true);
                return;
            case 6:
            case 11:
                // These two codes break instead of returning, so control reaches the dialog
                // creation after the switch.
                break;
            case 7:
            case 10:
                editActivity.progressDialog.setTitle(R.string.error_bg_loop);
                editActivity.progressDialog.setCancelable(true);
                return;
            case 9:
                ProgressDialog progressDialog2 = editActivity.progressDialog;
                if (progressDialog2 != null) {
                    progressDialog2.dismiss();
                }

                AppUtils.showToast("bg music added", editActivity, R.drawable.toast_bg);
                return;
        }

        // Each start code creates a new dialog and overwrites the field, and the later error codes
        // retitle this instance.
        editActivity.progressDialog = new ProgressDialog(editActivity);
        // Style 0 is ProgressDialog.STYLE_SPINNER, an indeterminate spinner.
        editActivity.progressDialog.setProgressStyle(0);
        editActivity.progressDialog.setTitle(R.string.processing);

        // Processing cannot be dismissed by the user; only the error codes make the dialog
        // cancelable.
        editActivity.progressDialog.setCancelable(false);
        editActivity.progressDialog.show();
    }

    public EditProgressObserver(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
