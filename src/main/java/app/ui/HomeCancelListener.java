/*
 * Click listener that cancels the home activity's dialog; that dialog field must be non-null when
 * the click arrives.
 */
package app.ui;

import android.view.View;

import com.velbezo.activity.HomeActivity;

public final class HomeCancelListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(final View v) {
        activity.dialog.cancel();
    }

    public HomeCancelListener(HomeActivity activity) {
        this.activity = activity;
    }
}
