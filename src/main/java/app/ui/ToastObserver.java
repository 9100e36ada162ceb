/*
 * Shared stateless observer that calls SessionManager.clearPending with null when the posted
 * string resource id is the file-changed toast; other ids are ignored.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.velbezo.R;

import app.util.SessionManager;

public final class ToastObserver implements Observer {
    public static final ToastObserver INSTANCE = new ToastObserver();

    @Override
    public final void onChanged(final Object t) {
        final int resId = (int) t;
        if (resId == R.string.toast_file_changed)
            SessionManager.clearPending(null);
    }
}
