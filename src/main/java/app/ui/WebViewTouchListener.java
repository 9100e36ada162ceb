/*
 * Touch listener that keeps horizontal finger movement from reaching the page by storing each
 * touch-down x in the activity's progress field and reusing it for later events.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.velbezo.activity.WebViewActivity;

public final class WebViewTouchListener implements View.OnTouchListener {
    public final WebViewActivity activity;

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        final WebViewActivity act = activity;

        // multi-touch gestures are consumed
        if (event.getPointerCount() > 1)
            return true;

        // Only DOWN records x, and UP, MOVE and CANCEL are rewritten below, while other actions
        // pass through unchanged. A down at x=120 followed by a move to (180, 400) is delivered as
        // (120, 400), and returning false lets the view still handle it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                act.progress = event.getX();
                return false;
            default:
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        // pin x to the touch-down position so the page only moves vertically
        event.setLocation(act.progress, event.getY());
        return false;
    }

    public WebViewTouchListener(WebViewActivity activity) {
        this.activity = activity;
    }
}
