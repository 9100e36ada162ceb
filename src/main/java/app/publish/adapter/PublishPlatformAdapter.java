/*
 * Shows PublishPlatform items as rows whose background and check icon reflect each item's selected
 * flag, and lets a tap on a row toggle that flag. The public platforms list is the only data
 * source; whoever replaces it must notify the adapter, as PlatformListObserver does. A tap changes
 * the model and calls notifyItemChanged, so the row is redrawn by the next bind rather than by
 * editing the views directly.
 */
package app.publish.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.RowViewHolder;

import com.velbezo.R;
import com.velbezo.episode.model.PublishPlatform;

import java.util.ArrayList;
import java.util.List;

public class PublishPlatformAdapter extends RecyclerView.Adapter {

   /**
    * Starts as an empty list, so getItemCount returns 0 until a caller assigns data.
    */
   public List<PublishPlatform> platforms = new ArrayList<>();

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      ((PlatformViewHolder) holder).bind(position);
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.publish_platform_list_item, parent, false);
      return new PlatformViewHolder(rowView);
   }

   @Override
   public int getItemCount() {
      return platforms.size();
   }

   public class PlatformViewHolder extends RowViewHolder {

      public final RelativeLayout contentLayout;
      public ImageView logoView;
      public ImageButton checkButton;

      public PlatformViewHolder(@NonNull View rowView) {
         super(rowView);
         logoView = rowView.findViewById(R.id.iv_logo);
         checkButton = rowView.findViewById(R.id.ibtn_check);
         contentLayout = rowView.findViewById(R.id.rel_content);
      }

      @Override
      public void bind(final int position) {
         // Selection state is kept on the PublishPlatform rather than on the views, so a recycled
         // row shows the correct state when it is rebound.
         final PublishPlatform platform = platforms.get(position);
         a.h.a.f.a_2.y0(rowView.getContext()).loadDrawable(platform.getImage()).centerCrop().into(logoView);
         contentLayout.setBackgroundResource(platform.isSelected() ? R.drawable.bg_pub_platform_round_edge_7_check : R.drawable.bg_pub_platform_round_edge_7_uncheck);
         checkButton.setImageResource(platform.isSelected() ? R.drawable.ic_publish_check : R.drawable.ic_publish_uncheck);
         contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The item is fetched again at click time using the position captured at bind. For
               // example, toggling false to true and then rebinding switches the background to the
               // checked drawable and the icon to ic_publish_check.
               final PublishPlatform platform = platforms.get(position);
               final boolean isSelected = !platform.isSelected();
               platform.setSelected(isSelected);
               notifyItemChanged(position);
            }
         });
      }
   }
}
