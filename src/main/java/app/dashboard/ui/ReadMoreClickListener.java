/*
 * Click handler that opens a new DescriptionDialogFragment through the dashboard fragment's child
 * fragment manager, so the dialog is attached to that fragment.
 */
package app.dashboard.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class ReadMoreClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public ReadMoreClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Fragment host = fragment;
        Objects.requireNonNull(host);
        DescriptionDialogFragment dialog = new DescriptionDialogFragment();
        dialog.show(host.getChildFragmentManager(), dialog.TAG);
    }
}
