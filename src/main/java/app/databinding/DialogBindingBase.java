/*
 * Abstract data-binding base for an episode edit dialog. It extends ViewDataBinding and holds the
 * dialog's buttons, text inputs, image views, file layout and title text as final fields. It
 * declares two setters for a subclass to implement, one taking an EpisodeEditViewModel and one
 * taking a PlatformSelectable.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.episode.publish.EpisodeEditViewModel;
import app.publish.PlatformSelectable;

/**
 * Base for the episode edit dialog binding. The views are fixed at construction. mPhotoViewModel
 * and handler are plain public fields that start null.
 */
public abstract class DialogBindingBase extends ViewDataBinding {

    public static final int sVersion = 0;

    public final Button selectPodcastButton;
    public final Button audioButton;
    public final EditText episodeTitleInput;
    public final EditText episodeDescriptionInput;
    public final ImageButton clearFileButton;
    public final AppCompatImageView coverImage;
    public final AppCompatImageView pickImageView;
    public final RelativeLayout fileLayout;

    /**
     * Public and writable by any caller, so a subclass setter and outside code can both change it.
     * Code that reads it must allow for null.
     */
    public EpisodeEditViewModel mPhotoViewModel;

    /**
     * Also public and mutable, so its value at bind time is whatever was last assigned. Readers
     * must handle null.
     */
    public PlatformSelectable handler;

    public final TextView titleText;

    /**
     * Every view argument is stored as given, under the name the binding uses for it.
     */
    public DialogBindingBase(Object bindingComponent, View root, int localFieldCount, Button saveButton, Button cancelButton, EditText titleInput, EditText descriptionInput, ImageButton deleteButton, AppCompatImageView photoView, AppCompatImageView closeIcon, RelativeLayout footerLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.selectPodcastButton = saveButton;
        this.audioButton = cancelButton;
        this.episodeTitleInput = titleInput;
        this.episodeDescriptionInput = descriptionInput;
        this.clearFileButton = deleteButton;
        this.coverImage = photoView;
        this.pickImageView = closeIcon;
        this.fileLayout = footerLayout;
        this.titleText = titleText;
    }

    /**
     * Abstract: the implementing subclass decides how the model is stored and when the views are
     * refreshed.
     */
    public abstract void setEditorModel(EpisodeEditViewModel model);
    public abstract void setFooterModel(PlatformSelectable model);
}
