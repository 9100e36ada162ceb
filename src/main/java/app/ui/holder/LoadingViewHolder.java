/*
 * A holder for placeholder rows. bind does nothing because the row shows no data.
 */
package app.ui.holder;

import android.view.View;

public class LoadingViewHolder extends RowViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(int position) {

    }
}
