package app.ui.callback;

import android.view.View;

/**
 * Told of a tap on a row's view, with the row's item.
 */
public interface MarkerCallback {
    void onMarkerClick(View view, Object object);
}
