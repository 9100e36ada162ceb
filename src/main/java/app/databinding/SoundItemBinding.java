/*
 * Abstract data-binding class for a sound row: it keeps the download button, play button, share
 * and info layouts and the duration and name texts as public final fields for direct access, plus
 * a nullable MarkerCallback listener and a nullable Sound that subclasses store and rebind through
 * the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbezo.bgmusic.model.Sound;

import app.ui.callback.MarkerCallback;

public abstract class SoundItemBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView nameText;

  @Nullable
  public MarkerCallback mListener;

  @Nullable
  public Sound mSound;

  public SoundItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button downloadButton, ImageButton playButton, RelativeLayout shareLayout,
      RelativeLayout imageLayout, RelativeLayout infoLayout, TextView durationText,
      TextView nameText) {
    // The local field count goes straight to ViewDataBinding, which uses it for the number of
    // observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.playButton = playButton;
    this.shareLayout = shareLayout;
    this.infoLayout = infoLayout;
    this.durationText = durationText;
    this.nameText = nameText;
  }

  public abstract void setListener(@Nullable MarkerCallback listener);

  public abstract void setSound(@Nullable Sound sound);
}
