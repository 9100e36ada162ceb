/*
 * Handles the OK button of the dialog built by RecordFragment.showPermissionDialog. It closes the
 * dialog first, then either asks the system again for the stored permissions or opens the intent
 * from Analytics.getAppSettingsIntent.
 */
package app.record.fragment;

import shared.helper.Analytics;

import android.view.View;

public final class PermissionDialogListener implements View.OnClickListener {
    public final RecordFragment fragment;
    public final String[] permissions;
    public final boolean requestPermission;

    public PermissionDialogListener(RecordFragment fragment2, boolean z, String[] strArr) {
        this.fragment = fragment2;
        this.requestPermission = z;
        this.permissions = strArr;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecordFragment fragment2 = this.fragment;
        boolean z = this.requestPermission;
        String[] strArr = this.permissions;
        fragment2.permissionDialog.cancel();
        if (z) {
            // Request code 0 matches RecordPermissionListener; onRequestPermissionsResult ignores
            // the code and checks only the results.
            fragment2.requestPermissions(strArr, 0);
        } else {
            fragment2.startActivity(Analytics.getAppSettingsIntent(fragment2.getContext()));
        }
    }
}
