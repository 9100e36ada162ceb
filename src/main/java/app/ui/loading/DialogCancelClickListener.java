package app.ui.loading;

import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {

    /**
     * Only cancels the dialog. alertDialog must be set before any click, or this throws.
     */
    @Override
    public final void onClick(View v) {
        dialogFragment.alertDialog.cancel();
    }

    public DialogCancelClickListener(DialogHostFragment dialogHostFragment){
        this.dialogFragment = dialogHostFragment;
    }


    // These fields should be filled in the constructor declared above.

    public final DialogHostFragment dialogFragment;
}
