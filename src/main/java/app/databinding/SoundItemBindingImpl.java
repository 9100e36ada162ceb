/*
 * Binds a Sound to a list row, showing its name and duration, a play or pause icon, and a progress
 * bar while the sound buffers. setListener and setSound OR bits into mDirtyFlags and request a
 * rebind; executeBindings takes and clears the bits under the lock and updates the views those
 * bits cover. Three PositionClickListener instances route taps on the play button, the download
 * button and the info layout into onItemClick by id. A play tap posts a Recording to the handler's
 * view model and logs an analytics event; the other two forward the tapped view and the Sound to
 * the handler.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velbezo.R;
import com.velbezo.bgmusic.model.Sound;
import com.velbezo.download.DownloadUtils;
import com.velbezo.record.database.Recording;
import com.velbezo.tracking.TrackUtil;

import app.bgmusic.ReplaceSoundHandler;
import app.bgmusic.SoundViewModel;
import app.ui.listener.PositionClickListener;
import app.ui.callback.MarkerCallback;
import shared.helper.Analytics;

public class SoundItemBindingImpl extends SoundItemBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // rl_image has no binding expression, so it is looked up by id and placed at index 7; the
        // constructor hands it to the base class as imageLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_image, 7);
    }
    @NonNull
    public final ProgressBar progressBar;
    @Nullable
    public final View.OnClickListener playClickListener;
    @Nullable
    public final View.OnClickListener downloadClickListener;
    @Nullable
    public final View.OnClickListener shareClickListener;

    public SoundItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: 0 share layout, 1 progress bar, 2 play button, 3 info layout,
        // 4 name, 5 duration, 6 download button and 7 rl_image, as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private SoundItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable slots nothing inside Sound is watched, which is why onFieldChange
        // always returns false; a new playing, buffering, name or duration state only reaches the
        // views after setSound or invalidateAll marks the row dirty.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (ImageButton) bindings[2]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.downloadButton.setTag(null);
        this.playButton.setTag(null);
        this.shareLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.infoLayout.setTag(null);
        this.durationText.setTag(null);
        this.nameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each id becomes the position argument of onItemClick: 1 is play, 3 is download, and 2 is
        // the listener set on infoLayout in executeBindings.
        playClickListener = new PositionClickListener(this, 1);
        downloadClickListener = new PositionClickListener(this, 3);
        shareClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone selects every block in executeBindings because 0x6 contains it, and it
                // is the only bit that attaches the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setListener(@Nullable MarkerCallback Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x1 lies outside 0x6 and 0x4, so a listener change updates no view; onItemClick
            // reads mListener when a tap arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setSound(@Nullable Sound Sound) {
        this.mSound = Sound;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step lets a setter that runs afterwards
        // schedule a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String soundName = null;
        Sound sound = mSound;
        int soundPlayingImageResId = 0;
        String soundDuration = null;
        Drawable soundPlayingImageInt = null;
        int soundBufferingViewVisibility = 0;
        boolean soundPlaying = false;
        int soundPlayingViewVisibility = 0;
        boolean soundBuffering = false;

        // 0x6 is sound (0x2) or full rebind (0x4). For example, flags of 0x1 after setListener
        // give 0x1 & 0x6 = 0, so no view is touched.
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null sound the defaults stay: not playing and not buffering. That gives
                // the play icon, a visible play button, a gone progress bar, and null name and
                // duration.
                if (sound != null) {
                    // read sound.playing
                    soundPlaying = sound.isPlaying();
                    // read sound.name
                    soundName = sound.getName();
                    // read sound.buffering
                    soundBuffering = sound.isBuffering();
                    // read sound.duration
                    soundDuration = sound.getDuration();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(soundPlaying) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(soundBuffering) {
                        dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x80L;
                }
            }


                // read soundPlaying ? @drawable/ic_pause_lib : @drawable/ic_play_lib
                soundPlayingImageResId = soundPlaying ? R.drawable.ic_pause_lib : R.drawable.ic_play_lib;


                soundPlayingImageInt = c.b.d.a.a_2.b(playButton.getContext(), soundPlayingImageResId);
            // read soundBuffering ? View.VISIBLE : View.GONE
            soundBufferingViewVisibility = soundBuffering ? View.VISIBLE : View.GONE;
            // read soundBuffering ? View.INVISIBLE : View.VISIBLE
            soundPlayingViewVisibility = soundBuffering ? View.INVISIBLE : View.VISIBLE;
        }
        // The click listeners are fixed objects, so they are only attached on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.downloadButton.setOnClickListener(downloadClickListener);
            this.playButton.setOnClickListener(playClickListener);
            this.infoLayout.setOnClickListener(shareClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.playButton.setImageDrawable(soundPlayingImageInt);
            this.playButton.setVisibility(soundPlayingViewVisibility);
            this.progressBar.setVisibility(soundBufferingViewVisibility);
            TextViewBindingAdapter.setText(this.durationText, soundDuration);
            TextViewBindingAdapter.setText(this.nameText, soundName);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Each case copies mListener and mSound into locals before use; an id other than 1, 2 or 3
        // does nothing.
        switch(position) {
            case 1: {
                MarkerCallback listener = mListener;
                Sound sound = mSound;
                if (listener != null) {
                    // The listener must be a ReplaceSoundHandler, or the cast throws
                    // ClassCastException; mSound must be non-null, since toRecording is called on
                    // it directly.
                    SoundViewModel viewModel = ((ReplaceSoundHandler) listener).adapter.viewModel;
                    Recording recording = sound.toRecording();
                    // Play the local copy when the file has already been downloaded
                    if (DownloadUtils.isAlreadDownloaded(recording.getName())) {
                        // The already-downloaded branch posts a copy whose file path has gone
                        // through Analytics.normalizePath; otherwise the recording built from the
                        // Sound is posted as is.
                        Recording copy = recording.getCopy();
                        copy.setFilePath(Analytics.normalizePath(recording.getFilePath()));
                        viewModel.downloadedRecordings.setValue(copy);
                    } else {
                        viewModel.downloadedRecordings.setValue(recording);
                    }
                    // The audio_play event carries the view model's type name, the recording id as
                    // decimal text (an id of 42 becomes "42"), and the recording name.
                    Bundle bundle = new Bundle();
                    bundle.putString("content_type", viewModel.typeName());
                    bundle.putString("item_id", "" + recording.getId());
                    bundle.putString("item_name", recording.getName());
                    TrackUtil.logEvent("audio_play", bundle);
                }
                break;
            }
            case 3: {
                // Download (id 3) and share (id 2) do the same thing: both hand the tapped view
                // and the current Sound to onMarkerClick, so the handler receives which view was
                // tapped.
                MarkerCallback listener = mListener;
                Sound sound = mSound;
                if (listener != null) {
                    ((ReplaceSoundHandler) listener).onMarkerClick(view, sound);
                }
                break;
            }
            case 2: {
                MarkerCallback listener = mListener;
                Sound sound = mSound;
                if (listener != null) {
                    ((ReplaceSoundHandler) listener).onMarkerClick(view, sound);
                }
                break;
            }
        }
    }
    // 0x1: listener, 0x2: sound, 0x4: full rebind including click listeners
    public long mDirtyFlags = 0xffffffffffffffffL;
}
