/*
 * Closes the StudioFragment's dialog, then either requests the given permissions with request code
 * 0 or, when requiresPermission is false, starts the intent built by
 * Analytics.getAppSettingsIntent.
 */
package app.studio.help;

import android.view.View;

import shared.helper.Analytics;

public final class ChooseFileClickListener implements View.OnClickListener {
    public final StudioFragment fragment;

    public final boolean requiresPermission;

    public final String[] permissions;

    public ChooseFileClickListener(StudioFragment fragment, boolean requiresPermission, String[] permissions) {
        this.fragment = fragment;
        this.requiresPermission = requiresPermission;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(View view) {
        StudioFragment fragment=this.fragment;
        boolean requiresPermission=this.requiresPermission;
        String[] permissions=this.permissions;
        // The dialog is cancelled first, so it is already closed by the time the permission prompt
        // or the started activity takes the screen.
        fragment.dialog.cancel();
        // With requiresPermission set, the permissions array goes to E0 with 0. Otherwise S0 gets
        // the intent from Analytics.getAppSettingsIntent.
        if (requiresPermission) {
            fragment.requestPermissions(permissions, 0);
        } else {
            fragment.startActivity(Analytics.getAppSettingsIntent(fragment.getContext()));
        }
    }
}
