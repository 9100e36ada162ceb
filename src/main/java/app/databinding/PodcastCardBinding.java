/*
 * Abstract data-binding holder for a podcast card. It keeps the cover image, a container layout
 * and author, description and title text views, plus a PodcastDetailViewModel that a concrete
 * subclass sets.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.podcast.viewmodel.PodcastDetailViewModel;

public abstract class PodcastCardBinding extends ViewDataBinding {
    /**
     * Final, so it is set to 0 once in the static block and never changes.
     */
    public static final int DEFAULT_VALUE;
    public PodcastDetailViewModel mViewModel;
    public final ImageView imageView;
    public final RelativeLayout containerLayout;
    public final TextView authorText;
    public final TextView descriptionText;
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The CardView and viewImage arguments are passed in but not stored; the other five views
     * become the public fields of the same names.
     */
    public PodcastCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView itemBinding, ImageView imageView, RelativeLayout containerLayout, TextView authorText, TextView descriptionText, TextView titleText, View viewImage) {

        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.authorText = authorText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }


    public abstract void setViewModel(PodcastDetailViewModel viewModel);

}
