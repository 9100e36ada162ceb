/*
 * Closes the permission dialog held by RecordFragment when its cancel button is tapped, without
 * asking for any permission.
 */
package app.record.fragment;

import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    public final RecordFragment fragment;

    public DialogCancelListener(RecordFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.permissionDialog.cancel();
    }
}
