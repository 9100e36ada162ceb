/*
 * Abstract binding for one recording row. It holds final references to the play, delete and share
 * buttons, two layouts and the title, duration and date texts. The Recording and ItemEventListener
 * variables are set only through abstract setters, so a concrete subclass decides how those values
 * reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.library.fileviewer.ItemEventListener;

import com.velbezo.record.database.Recording;

public abstract class RecordingItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final ImageButton btnPlay;

  public final ImageButton btnDelete;

  public final RelativeLayout layoutPlay;

  public final RelativeLayout layoutDelete;

  public final Button btnShare;

  public final TextView txtTitle;

  public final TextView txtDuration;

  public final TextView txtDate;

  /**
   * Public and not final; nothing in this class writes it or mItemViewModel, so both are filled
   * only by subclass setters.
   */
  public Recording mRecording;

  public ItemEventListener mItemViewModel;

  /**
   * The first three arguments go to ViewDataBinding; only the views assigned below are kept as
   * fields.
   */
  public RecordingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnPlay, ImageButton btnDelete, RelativeLayout layoutPlay,
      RelativeLayout layoutItem, RelativeLayout layout, RelativeLayout layoutDelete,
      Button btnShare, TextView txtTitle, TextView txtDuration, TextView txtDate) {
    // Java requires this super call before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.btnDelete = btnDelete;
    this.layoutPlay = layoutPlay;
    this.layoutDelete = layoutDelete;
    this.btnShare = btnShare;
    this.txtTitle = txtTitle;
    this.txtDuration = txtDuration;
    this.txtDate = txtDate;
  }

  public abstract void setRecording(Recording recording);

  public abstract void setItemViewModel(ItemEventListener itemViewModel);
}
