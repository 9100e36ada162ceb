/*
 * Abstract base binding for a card with an icon image and a category-name label; it holds the
 * click handler and view model that a subclass stores through the two abstract setters and applies
 * when it rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.podcast.contract.PodcastMarker;
import app.podcast.viewmodel2.PodcastViewModel;

public abstract class CategoryCardBinding extends ViewDataBinding {
    public PodcastMarker clickHandler;
    public PodcastViewModel podcastItemViewModel;
    public final ImageView iconView;

    public final TextView categoryName;

    /**
     * Only the two views are set here; both public fields stay null until a setter runs.
     */
    public CategoryCardBinding(Object obj, View root, int i, ImageView imageView, TextView textView) {
        super(obj, root, i);
        this.iconView = imageView;

        this.categoryName = textView;
    }

    public abstract void setClickHandler(PodcastMarker clickHandler);

    public abstract void setViewModel(PodcastViewModel podcastItemViewModel);
}
