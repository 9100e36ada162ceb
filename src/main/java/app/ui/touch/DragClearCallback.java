package app.ui.touch;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.studio.help.StudioFragment;

import c.u.b.u;

import com.velbezo.R;

import java.util.Objects;

/**
 * Undoes the drag styling on an item view once a drag ends: elevation, translation and, for cards
 * only, the background color resolved through the host.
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
        if(view instanceof CardView)  ((CardView)view).setCardBackgroundColor(host.L().getColor(R.color.color_studio_item));
    }

    public interface HostProvider {

    }

    public final HostProvider host;

    public DragClearCallback(HostProvider host) {
        this.host = host;
    }
}
