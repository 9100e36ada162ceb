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
 * and mHeaderViewModel are plain public fields that start null.
 */
public abstract class DialogBindingBase extends ViewDataBinding {

    public static final int sVersion = 0;

    public final Button saveButton;
    public final Button cancelButton;
    public final EditText titleInput;
    public final EditText descriptionInput;
    public final ImageButton deleteButton;
    public final AppCompatImageView photoView;
    public final AppCompatImageView closeIcon;
    public final RelativeLayout footerLayout;

    public EpisodeEditViewModel mPhotoViewModel;

    public PlatformSelectable mHeaderViewModel;

    public final TextView titleText;

    /**
     * Every view argument is stored as given, under the field of the same name.
     */
    public DialogBindingBase(Object bindingComponent, View root, int localFieldCount, Button saveButton, Button cancelButton, EditText titleInput, EditText descriptionInput, ImageButton deleteButton, AppCompatImageView photoView, AppCompatImageView closeIcon, RelativeLayout footerLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
        this.deleteButton = deleteButton;
        this.photoView = photoView;
        this.closeIcon = closeIcon;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
    }

    /**
     * Both setters are left to the concrete subclass.
     */
    public abstract void setEditorModel(EpisodeEditViewModel model);
    public abstract void setFooterModel(PlatformSelectable model);
}
