/*
 * Abstract data-binding class for a podcast row: it holds the row's cover ImageView and title
 * TextView as final fields, plus two nullable variables, a PodcastMarker listener and a
 * PodcastViewModel, which subclasses store and rebind through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.podcast.contract.PodcastMarker;
import app.podcast.viewmodel2.PodcastViewModel;

public abstract class PodcastItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @Nullable
  public PodcastMarker mListener;

  @Nullable
  public PodcastViewModel mPodcast;

  /**
   * The int count goes straight to ViewDataBinding and sets how many observable slots the subclass
   * can register.
   */
  public PodcastItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  public abstract void setListener(@Nullable PodcastMarker listener);

  public abstract void setPodcast(@Nullable PodcastViewModel podcast);
}
