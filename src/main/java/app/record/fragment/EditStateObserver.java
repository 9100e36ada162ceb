package app.record.fragment;

import c.q.q;

/**
 * The value is ignored; every emission runs the same two calls.
 */
public final class EditStateObserver implements q {
    public final SavingDialogFragment dialog;

    public EditStateObserver(SavingDialogFragment savingDialogFragment) {
        this.dialog = savingDialogFragment;
    }

    @Override
    public final void c(Object obj) {
        Integer num = (Integer) obj;
        this.dialog.showSavingDialog();
        this.dialog.U0(false, false);
    }
}
