/*
 * Draws a two-column grid of platforms the user can pick for distribution. A platform that is
 * already distributed is drawn checked, dimmed to 60% alpha and disabled, with no click handling.
 * Any other row flips the platform's selected flag when its content is tapped, then calls
 * notifyItemChanged so bind redraws the background and icon from that flag. The selection lives on
 * the PublishPlatform objects, not in the adapter.
 */
package distribution.platform.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import a.h.a.f.a_2;
import app.ui.holder.RowViewHolder;

import com.velbezo.R;
import com.velbezo.episode.model.PublishPlatform;

import java.util.ArrayList;
import java.util.List;

public class PublishPlatformAdapter extends RecyclerView.Adapter {
    public List<PublishPlatform> platforms;

    public class PublishPlatformHolder extends RowViewHolder {
        public ImageButton checkButton;
        public RelativeLayout contentLayout;
        public ImageView logoView;
        /**
         * Stored at bind, but the click handler uses the final bind parameter instead of this
         * field.
         */
        public int position;

        @Override
        public void bind(final int position) {
            this.position = position;
            // The check icon is display only; taps are handled by contentLayout.
            checkButton.setClickable(false);

            PublishPlatform platform = platforms.get(this.position);
            a_2.y0(itemView.getContext())
                    .loadDrawable(platform.getImage())
                    .centerCrop()
                    .F(logoView);

            if (platform.isDistributed()) {
                // The listener must be cleared because holders are reused. A row that was last
                // bound to an undistributed platform would otherwise still toggle selection.
                contentLayout.setOnClickListener(null);
                contentLayout.setBackgroundResource(R.drawable.bg_pub_platform_round_edge_7_check);
                checkButton.setImageResource(R.drawable.ic_publish_check);
                itemView.setAlpha(0.6f);
                itemView.setEnabled(false);
            } else {
                // The else branch must reset the background, icon, enabled state and alpha, since
                // a recycled view may still carry the dimmed, disabled look of a distributed row.
                contentLayout.setBackgroundResource(
                        platform.isSelected() ? R.drawable.bg_pub_platform_round_edge_7_check
                                : R.drawable.bg_pub_platform_round_edge_7_uncheck);
                checkButton.setImageResource(
                        platform.isSelected() ? R.drawable.ic_publish_check
                                : R.drawable.ic_publish_uncheck);
                itemView.setEnabled(true);
                itemView.setAlpha(1f);

                contentLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Each bind installs a new listener holding that bind's position. For
                        // example, tapping the unselected row at position 3 sets selected to true,
                        // and notifyItemChanged(3) rebinds it with the checked background and
                        // icon.
                        Log.d("PodDesk  :", " clicked postion" + position);
                        PublishPlatform platform = platforms.get(position);
                        platform.setSelected(!platform.isSelected());
                        notifyItemChanged(position);
                    }
                });
            }
        }

        public PublishPlatformHolder(View rowView) {
            super(rowView);
            logoView = (ImageView) rowView.findViewById(R.id.iv_logo);
            checkButton = (ImageButton) rowView.findViewById(R.id.ibtn_check);
            contentLayout = rowView.findViewById(R.id.rel_content);

        }
    }

    public PublishPlatformAdapter() {
        // Empty until PlatformListObserver assigns the response list.
        platforms = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return platforms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PublishPlatformHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.publish_platform_list_item, parent, false);
        return new PublishPlatformHolder(rowView);
    }
}
