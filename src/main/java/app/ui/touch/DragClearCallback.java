package app.ui.touch;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.studio.help.StudioFragment;

import c.u.b.u;

import com.velbezo.R;
import com.velbezo.studio.model.EpisodeSegment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Lets the studio's rows be dragged up and down, moves the segment when a row is dropped on
 * another, and undoes the drag styling on an item view once a drag ends: elevation, translation
 * and, for cards only, the background color resolved through the host.
 */
public class DragClearCallback extends u.d_2 {

    /**
     * Restores the item view's elevation, translation and card color once the drag is over.
     *
     * @param recyclerView The RecyclerView that holds the item.
     * @param viewHolder   The holder of the item that was dragged.
     */
    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;

        // The saved elevation is restored only when the tag holds a Float. The tag is then
        // cleared, so a later drag cannot reapply this value.
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            view.setElevation(((Float) tag).floatValue());
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.f);
        view.setTranslationY(0.f);
        // The host must be a non-null StudioFragment or this throws, but only after elevation and
        // translation are already reset.
        StudioFragment host = (StudioFragment) this.host;
        Objects.requireNonNull(host);
        if(view instanceof CardView)  ((CardView)view).setCardBackgroundColor(host.getResources().getColor(R.color.color_studio_item));
    }

    /**
     * Rows move up and down by dragging (UP | DOWN in the drag byte); there is no swiping.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return (1 | 2) << 16;
    }

    /**
     * Moves the dragged segment to the target's place one step at a time, so the player's queue
     * (moveSegment) follows, then renumbers the segments 1..n.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        StudioFragment host = (StudioFragment) this.host;
        ArrayList<EpisodeSegment> segments = host.viewModel.segments;
        int from = viewHolder.e();
        int to = target.e();
        for (int pos = from; pos != to; pos += from < to ? 1 : -1) {
            host.viewModel.moveSegment(segments.get(pos), from < to);
            Collections.swap(segments, pos, from < to ? pos + 1 : pos - 1);
        }
        for (int i = 0; i < segments.size(); i++) {
            segments.get(i).setIndex(i + 1);
        }
        host.adapter.notifyItemMoved(from, to);
        return true;
    }

    public interface HostProvider {

    }

    public final HostProvider host;

    public DragClearCallback(HostProvider host) {
        this.host = host;
    }
}
