/*
 * Declares the binding for one episode row. It keeps the row's three buttons, cover image, four
 * text views and root layout as final fields, each set once in the constructor, and leaves three
 * abstract setters through which a concrete subclass receives the episode, the list callback and
 * the row position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velbezo.episode.model.HSEpisode;

import app.ui.callback.ListChangeCallback;

public abstract class EpisodeItemBinding extends ViewDataBinding {

    public final ImageButton playButton;
    public final ImageButton pauseButton;
    public final ImageButton downloadButton;
    public final ImageView coverImage;
    public final TextView titleText;
    public final TextView authorText;
    public final TextView durationText;
    public final TextView dateText;
    public final RelativeLayout rootLayout;
    /**
     * These three fields are neither final nor set by the constructor, so each stays null until
     * something assigns it.
     */
    public HSEpisode mEpisode;
    public ListChangeCallback mModel;
    public Integer mPosition;
    public static final int UNSET_FLAG =  0;

    public EpisodeItemBinding(Object bindingComponent, View root, int localFieldCount,
            CardView cardView, ImageButton playButton, ImageButton pauseButton, ImageButton downloadButton, ImageView coverImage, TextView titleText, TextView authorText, TextView durationText, TextView dateText, RelativeLayout rootLayout) {
        // The superclass call must run first, so the view fields are assigned only after
        // ViewDataBinding's constructor returns; localFieldCount tells it how many observable
        // slots to reserve.
        super(bindingComponent, root, localFieldCount
        );
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.downloadButton = downloadButton;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.authorText = authorText;
        this.durationText = durationText;
        this.dateText = dateText;
        this.rootLayout = rootLayout;
    }
    public abstract void setEpisode(HSEpisode episode);
    public abstract void setModel(ListChangeCallback model);
    public abstract void setPosition(Integer position);
}
