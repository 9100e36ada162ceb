/*
 * Handles a dialog button. It cancels the host's dialog and then either asks for the given
 * permissions with request code 0 or opens the app settings screen.
 */
package app.ui.loading;

import shared.helper.Analytics;

import android.view.View;

public final class DialogOptionClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // The host's alertDialog must be set before the click, or this throws
        // NullPointerException.
        dialogFragment.alertDialog.cancel();
        // When true, the stored options are requested as permissions; otherwise the user is sent
        // to settings.
        if (useCancelOption) {
            dialogFragment.requestPermissions(options, 0);
        } else {
            dialogFragment.startActivity(Analytics.getAppSettingsIntent(dialogFragment.getContext()));
        }
    }

    public DialogOptionClickListener(DialogHostFragment dialogHostFragment, boolean useCancelOption, String [] options){
        this.dialogFragment = dialogHostFragment;
        this.useCancelOption = useCancelOption;
        this.options = options;
    }


    // These fields should be filled in the constructor declared above.

    public final DialogHostFragment dialogFragment;

    public final boolean useCancelOption;

    public final String [] options;
}
