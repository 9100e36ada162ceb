/*
 * Abstract base for the podcast edit binding: it keeps final references to the form's three text
 * inputs, two image views, switch and two included bindings, and declares nullable slots for a
 * handler, podcast and view model that subclasses fill through the abstract setters. Only the
 * component, root view and observed-field count go to ViewDataBinding; the views are stored here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.podcast.contract.PodcastMarker;
import app.podcast.viewmodel2.PodcastViewModel;

import com.velbezo.podcast.model.Podcast;

public abstract class PodcastEditBindingBase extends ViewDataBinding {
    
    public  final static int sFieldCount = 0;

    @NonNull
    public final CategoryCardBinding sectionView;
    /**
     * The nullable variables start as null until a subclass setter assigns them.
     */
    @Nullable
    public PodcastMarker handler;
    @NonNull
    public final EditText titleInput;
    @NonNull
    public final EditText descriptionInput;
    @NonNull
    public final EditText nameInput;
    
    @NonNull
    public final AppCompatImageView imageView;
    
    @NonNull
    public final AppCompatImageView thumbnailView;
    
    @NonNull
    public final PodcastItemBinding infoSection;
    
    @Nullable
    public Podcast podcast;
    @Nullable
    public PodcastViewModel viewModel;
    @NonNull
    public final SwitchCompat toggleSwitch;
    
    public PodcastEditBindingBase(Object bindingComponent, View root, int localFieldCount,
            EditText titleInput,EditText descriptionInput,EditText nameInput,
            AppCompatImageView imageView,AppCompatImageView thumbnailView, CategoryCardBinding sectionView, SwitchCompat toggleSwitch,
            PodcastItemBinding infoSection) {
        // Parameter order differs from field order, so subclasses must pass views as title,
        // description, name, image, thumbnail, section, switch, info.
        super(bindingComponent, root, localFieldCount);
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
        this.nameInput = nameInput;
        this.imageView = imageView;
        this.thumbnailView = thumbnailView;
        this.sectionView = sectionView;
        this.toggleSwitch = toggleSwitch;
        this.infoSection = infoSection;
    }

    public abstract void setHandler(@Nullable PodcastMarker handler);

    public abstract void setViewModel(@Nullable PodcastViewModel viewModel);
    public abstract void setPodcast(@Nullable Podcast podcast);
}
