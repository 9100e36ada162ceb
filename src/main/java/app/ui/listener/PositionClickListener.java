/*
 * Binds one fixed position to a view click so that a single ItemClickCallback can serve many rows;
 * each click forwards that position and the clicked view to onItemClick.
 */
package app.ui.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
	public final int position;
	public final PositionClickListener.ItemClickCallback callback;

	public PositionClickListener(PositionClickListener.ItemClickCallback callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		callback.onItemClick(position, v);
	}

	public interface ItemClickCallback {
		void onItemClick(int position, View v);
	}

}
