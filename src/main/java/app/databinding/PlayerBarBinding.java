/*
 * Abstract holder for the player bar layout's views and its RecordingViewModel variable; a
 * subclass implements setViewModel to fill mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.record.viewmodel.RecordingViewModel;

public abstract class PlayerBarBinding extends ViewDataBinding {
    public static final int NONE;
    static {
        NONE = 0;
    }

    /**
     * Views are matched by position and each is stored once in a final field that later code reads
     * directly, so callers must keep this argument order.
     */
    public PlayerBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton imageButton, ImageView imageView, LinearLayout linearLayout, ImageView imageView2, TextView textView, Button button, TextView textView2, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = imageButton;
        this.coverImage = imageView;
        this.shareIcon = imageView2;
        this.nameText = textView;
        this.actionButton = button;
        this.durationText = textView2;
    }

    public final Button actionButton;
    public final ImageButton closeButton;
    public final ImageView coverImage;
    public final TextView durationText;
    public final TextView nameText;
    public final ImageView shareIcon;
    /**
     * Null until setViewModel runs.
     */
    public RecordingViewModel mViewModel;

    public abstract void setViewModel(RecordingViewModel ViewModel);
}
