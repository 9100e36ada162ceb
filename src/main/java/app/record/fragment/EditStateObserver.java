/*
 * On any Integer value, tells the saving dialog to run showSavingDialog and then dismiss itself.
 * The value is cast but never read.
 */
package app.record.fragment;

import androidx.lifecycle.Observer;

public final class EditStateObserver implements Observer {
    public final SavingDialogFragment dialog;

    public EditStateObserver(SavingDialogFragment savingDialogFragment) {
        this.dialog = savingDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        this.dialog.showSavingDialog();
        this.dialog.dismiss();
    }
}
