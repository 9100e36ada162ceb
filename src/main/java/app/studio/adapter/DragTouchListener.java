/*
 * Starts dragging an episode row as soon as its reorder handle receives ACTION_DOWN. It fetches
 * itemTouchHelper from the StudioFragment held as the adapter's eventHandler, and checks that drag
 * flags are set for this holder and that the row's parent is the helper's r. It then swaps in a
 * fresh VelocityTracker, zeroes i and h, and calls q with the holder and 2.
 */
package app.studio.adapter;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import app.studio.help.StudioFragment;

import c.u.b.u;

public final class DragTouchListener implements View.OnTouchListener
{
	public final EpisodeListAdapter.EpisodeViewHolder holder;

	public DragTouchListener(EpisodeListAdapter.EpisodeViewHolder holder) {
		this.holder=holder;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		EpisodeListAdapter.EpisodeViewHolder holder=this.holder;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Casts eventHandler to StudioFragment, so the adapter must be built with that
			// fragment as its TouchDragAware.
			u itemTouchHelper= ((StudioFragment)holder.getAdapter().eventHandler).itemTouchHelper;
			int movementFlags = itemTouchHelper.m.d(itemTouchHelper.r, holder);
			// drag flags occupy the third byte of the movement flags
			boolean dragEnabled= (movementFlags & 0xff0000) != 0;
			if (!dragEnabled) {
				Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
				return false;
			}
			if (holder.a_5.getParent() != itemTouchHelper.r) {
				Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of "
						+ "the RecyclerView which is controlled by this ItemTouchHelper.");
				return false;
			}
			// Recycles any earlier tracker before obtaining a new one, because obtained trackers
			// come from a shared pool.
			if (itemTouchHelper.t != null) {
				itemTouchHelper.t.recycle();
			}
			itemTouchHelper.t = VelocityTracker.obtain();
			itemTouchHelper.i = 0;
			itemTouchHelper.h = 0;
			itemTouchHelper.q(holder, 2);
		}
		// Always returns false, so the event is not consumed and still reaches the view's other
		// handling, even after a drag starts.
		return false;
	}
		
	}
