/*
 * Abstract data-binding holder for a podcast detail layout. It keeps an add-episode button, the
 * cover image, analytics and processing layouts, and text views for author, description, status,
 * listen count, title and subscriber count. A concrete subclass sets the PodcastDetailViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.podcast.viewmodel.PodcastDetailViewModel;

public abstract class PodcastDetailBinding extends ViewDataBinding {
    public PodcastDetailViewModel mViewModel;
    public final Button addEpisodeButton;
    public final ImageView imageView;
    public final RelativeLayout analyticsLayout;
    public final RelativeLayout processingLayout;
    public final TextView authorText;
    public final TextView descriptionText;
    public final TextView statusText;
    public final TextView listenCountText;
    public final TextView titleText;
    public final TextView subscriberCountText;

    /**
     * Ten of the fourteen view arguments become fields: tvAdd, itemBinding, linearHead and
     * linearValue are passed in but not stored. Each other argument goes to the field of the same
     * name.
     */
    public PodcastDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAdd, Button addEpisodeButton, CardView itemBinding, ImageView imageView, LinearLayout linearHead, LinearLayout linearValue, RelativeLayout analyticsLayout, RelativeLayout processingLayout, TextView authorText, TextView descriptionText, TextView statusText, TextView listenCountText, TextView titleText, TextView subscriberCountText) {

        super(_bindingComponent, _root, _localFieldCount);
        this.addEpisodeButton = addEpisodeButton;
        this.imageView = imageView;
        this.analyticsLayout = analyticsLayout;
        this.processingLayout = processingLayout;
        this.authorText = authorText;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
        this.listenCountText = listenCountText;
        this.titleText = titleText;
        this.subscriberCountText = subscriberCountText;
    }


    public abstract void setViewModel(PodcastDetailViewModel viewModel);

}
