/*
 * Guards the record button. When C.IS_MARSHMALLOW holds, it checks whether RECORD_AUDIO or
 * WRITE_EXTERNAL_STORAGE is missing. The first time it requests them directly; after that it shows
 * a RecordFragment dialog whose OK either requests again or opens settings. Every path with a
 * missing permission returns, so recording starts only when nothing is missing or C.IS_MARSHMALLOW
 * is false.
 */
package app.record.fragment;

import shared.helper.Analytics;

import android.view.View;

import com.velbezo.util.C;

public final class RecordPermissionListener implements View.OnClickListener {
    public final RecordFragment fragment;

    public RecordPermissionListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (C.IS_MARSHMALLOW) {
            RecordFragment recordingsFragment = this.fragment;
            String[] missingPermissions = Analytics.getMissingPermissions(recordingsFragment, "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
            // perm_record records that one direct request has been made. It is set before that
            // request and never cleared here, so every later tap with missing permissions goes to
            // the dialog.
            boolean prefBoolean = Analytics.getFlag("perm_record");
            if (missingPermissions.length > 0) {
                if (!prefBoolean) {
                    Analytics.setFlag("perm_record", true);
                    recordingsFragment.requestPermissions(missingPermissions, 0);
                    return;
                }
                boolean z = false;
                // u_2.k is called once per permission; when u_2 is null both values stay false,
                // which selects the settings wording and action.
                boolean shouldShowRequestPermissionRationale = recordingsFragment.u_2 != null ? recordingsFragment.u_2.k("android.permission.RECORD_AUDIO") : false;
                if (recordingsFragment.u_2 != null) {
                    z = recordingsFragment.u_2.k("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                // Both missing: the request-again text and action appear only if both values are
                // true. For example, true and false shows the settings text, and OK opens
                // settings.
                if (missingPermissions.length > 1) {
                    if (shouldShowRequestPermissionRationale && z) {
                        recordingsFragment.showPermissionDialog("We need permission for Recording and Writing data. Please permit the permission. ", true, missingPermissions);
                        return;
                    } else {
                        recordingsFragment.showPermissionDialog("We need permission for Recording and Writing data. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission", false, missingPermissions);
                        return;
                    }
                }
                // One missing: that permission's own value picks both the message and the OK
                // action. For example, RECORD_AUDIO missing with a false value shows the Settings
                // text, and OK opens settings.
                if (missingPermissions[0].equals("android.permission.RECORD_AUDIO")) {
                    String str = "We need permission for Recording. Please permit the permission.";
                    if (!shouldShowRequestPermissionRationale) {
                        str = "We need permission for Recording. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission";
                    }
                    recordingsFragment.showPermissionDialog(str, shouldShowRequestPermissionRationale, missingPermissions);
                    return;
                } else if (missingPermissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    String str2 = "We need permission for writing the data. Please permit the permission.";
                    if (!z) {
                        str2 = "We need permission for writing the data. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission";
                    }
                    recordingsFragment.showPermissionDialog(str2, z, missingPermissions);
                    return;
                } else {
                    return;
                }
            }
        }
        // Reached when C.IS_MARSHMALLOW is false or no permission is missing.
        this.fragment.toggleRecording();
    }
}
