/*
 * Fills a vertical list of shareable platform links, where each row shows a logo, the link text
 * and a copy button. The fragment swaps in a new platforms list and calls notifyDataSetChanged.
 * onCreateViewHolder inflates a row, and onBindViewHolder hands the position to the holder's bind,
 * which loads the image, sets the text and installs a click listener. A click copies the row's uri
 * to the system clipboard, shows a toast and logs a tracking event carrying the current podcast
 * id.
 */
package distribution.platform.adapter;

import a.d.a.h_2;
import a.h.a.f.a_2;
import app.images.AppRequestBuilder;
import app.images.AppRequestManager;
import app.ui.holder.RowViewHolder;
import app.util.AppUtils;
import app.util.SessionManager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbezo.R;
import com.velbezo.common.HHSApplication;
import com.velbezo.episode.model.PublishPlatform;
import com.velbezo.tracking.TrackUtil;

import java.util.ArrayList;
import java.util.List;

public class PlatformLinkAdapter extends RecyclerView.Adapter {
    /**
     * Replaced as a whole by PlatformListObserver, which always puts the podcast's own link first.
     * That is why bind gives row 0 the bundled logo instead of platform.getImage().
     */
    public List<PublishPlatform> platforms;

    public class PlatformLinkHolder extends RowViewHolder {
        public ImageButton copyButton;
        public TextView linkText;
        public ImageView logoView;
        /**
         * Updated on every bind, so a recycled holder always knows the row it currently shows. The
         * click listener reads this field when it runs.
         */
        public int position;

        public PlatformLinkHolder(View rowView) {
            super(rowView);
            logoView = (ImageView) rowView.findViewById(R.id.iv_logo);
            linkText = (TextView) rowView.findViewById(R.id.tv_link);
            copyButton = (ImageButton) rowView.findViewById(R.id.ibtn_copy);
        }

        @Override
        public void bind(int position) {
            this.position = position;
            PublishPlatform platform = platforms.get(position);
            AppRequestManager requestManager = a_2.y0(itemView.getContext());
            // the first row is the app's own link and shows the bundled logo
            Object image = this.position == 0 ? Integer.valueOf(R.drawable.hubhopper_logo) : platform.getImage();
            h_2 rb = requestManager.n();
            rb.G(image);

            ((AppRequestBuilder) rb).centerCrop().F(logoView);
            linkText.setText(platform.getUri());

            copyButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Looks the platform up again when the click happens, using the holder's
                    // latest position. A reused holder therefore copies the link it is showing
                    // now, not the one from an earlier bind.
                    PublishPlatform platform = platforms.get(PlatformLinkHolder.this.position);
                    ((ClipboardManager) HHSApplication.instance
                            .getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(platform.getName() + " link", platform.getUri()));

                    AppUtils.showToast(
                            itemView.getContext(), "Link copied!", R.drawable.toast_bg);
                    Bundle bundle = new Bundle();
                    bundle.putString("screen_name", "Distribution");
                    bundle.putString("item_name", platform.getName());
                    bundle.putString("url", platform.getUri());
                    // item_id is the current podcast's numeric id, turned into a string by joining
                    // it to an empty string.
                    bundle.putString("item_id", "" + SessionManager.getCurrentPodcast().getId().longValue());
                    TrackUtil.logEvent("clk_copy_distributed_platform__url", bundle);
                }
            });
        }
    }

    public PlatformLinkAdapter() {
        // Starts empty, so getItemCount is 0 until the first successful list response assigns a
        // real list.
        platforms = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return platforms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PlatformLinkHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlatformLinkHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.platform_link_list_item, parent, false));
    }
}
