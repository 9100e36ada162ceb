/*
 * Cancel-button handler for the replace confirmation built by ReplaceSoundHandler: a click cancels
 * the dialog stored on that handler's adapter.
 */
package app.bgmusic;

import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final ReplaceSoundHandler handler;

    @Override
    public final void onClick(View view) {
        this.handler.adapter.dialog.cancel();
    }

    public CancelDialogClickListener(ReplaceSoundHandler handler) {
        super();
        this.handler = handler;
    }
}
