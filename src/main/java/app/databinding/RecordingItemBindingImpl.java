/*
 * Fills one recording row from a Recording and sends its four clicks to the file viewer's view
 * model. setRecording marks the row dirty, and executeBindings rewrites the title, duration, date,
 * play/pause icon and progress visibility from the recording's current state. setItemViewModel
 * only stores the listener, which is read when a click arrives. No observable fields are
 * registered, so a change inside the Recording shows only after setRecording runs again or the row
 * is invalidated.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import app.library.fileviewer.FileViewerViewModel;
import app.library.fileviewer.ItemEventHandler;
import app.library.fileviewer.ItemEventListener;
import app.ui.listener.PositionClickListener;
import app.util.AppUtils;

import com.velbezo.R;
import com.velbezo.library.model.ClickedRecordedViewItem;
import com.velbezo.record.database.Recording;

import java.text.DateFormat;
import java.util.Date;

public class RecordingItemBindingImpl extends RecordingItemBinding implements PositionClickListener.ItemClickCallback {

    /**
     * rl_image and rel_dot are found by id only, in slots 9 and 10, and take no bound values.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_image, 9);
        sViewsWithIds.put(R.id.rel_dot, 10);
    }
    // 0x1: recording, 0x2: item view model, 0x4: initial bind
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.ProgressBar mboundView1;
    public final android.view.View.OnClickListener mCallback29;
    public final android.view.View.OnClickListener mCallback26;
    public final android.view.View.OnClickListener mCallback27;
    public final android.view.View.OnClickListener mCallback30;

    public RecordingItemBindingImpl(c.l.e_2 bindingComponent, View root) {
        // mapBindings fills an 11-slot array with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private RecordingItemBindingImpl(c.l.e_2 bindingComponent, View root, Object[] bindings) {
        // With a local field count of 0 nothing is ever registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.btnPlay.setTag(null);
        this.btnDelete.setTag(null);
        this.layoutPlay.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.layoutDelete.setTag(null);
        this.btnShare.setTag(null);
        this.txtTitle.setTag(null);
        this.txtDuration.setTag(null);
        this.txtDate.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback29 = new PositionClickListener(this, 3);
        mCallback26 = new PositionClickListener(this, 1);
        mCallback30 = new PositionClickListener(this, 4);
        mCallback27 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 and replaces pending bits. Since 0x4 lies inside mask 0x5, the row's
                // values are recomputed as well as the listeners attached.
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    public void setItemViewModel(ItemEventListener ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // 0x2 is in no mask that executeBindings checks, so a new listener changes no view and
            // is used only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
    @Override
    public void setRecording(Recording Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means bits set during this pass wait for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Recording recording = mRecording;
        Drawable playDrawable = null;
        int playVisibility = 0;
        int progressVisibility;
        java.lang.String durationText;
        java.lang.String recordingName;
        java.lang.String dateText;

        // A null recording yields zero length and time, a null name, and neither buffering nor
        // playing.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean recordingIsBuffering;
            long recordingTimeAdded;
            boolean recordingIsPlaying;
            long recordingLength;

                    if (recording != null) {
                        // read recording.isBuffering
                        recordingIsBuffering = recording.isBuffering();
                        // read recording.timeAdded
                        recordingTimeAdded = recording.getTimeAdded();
                        // read recording.isPlaying
                        recordingIsPlaying = recording.isPlaying();
                        // read recording.length
                        recordingLength = recording.getLength();
                        // read recording.name
                        recordingName = recording.getName();
                    }
                    else {
                        recordingLength = 0;
                        recordingName = null;
                        recordingIsBuffering = false;
                        recordingIsPlaying = false;
                        recordingTimeAdded = 0;
                    }
            if((dirtyFlags & 0x5L) != 0) {
                if(recordingIsBuffering) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(recordingIsPlaying) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // Traced: buffering true with playing false gives a visible progress bar,
                // btnDelete INVISIBLE and the play icon. Not buffering keeps btnDelete VISIBLE (0)
                // and the progress bar GONE.
                progressVisibility = ((recordingIsBuffering) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if (recordingIsBuffering) {
                    playVisibility = android.view.View.INVISIBLE;
                }

                    java.util.Date date = new Date(recordingTimeAdded);
                    // timeAdded is taken as milliseconds since the epoch and shown in the default
                    // locale's SHORT date and time style; a time of 0 is formatted too.
                    dateText = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT).format(date);

                    // The icon is resolved with btnDelete's context: ic_pause_lib while playing,
                    // ic_play_lib otherwise.
                    playDrawable = c.b.d.a.a_2.b(btnDelete.getContext(), recordingIsPlaying ? R.drawable.ic_pause_lib : R.drawable.ic_play_lib);

                // formatDuration receives the raw length; a null recording passes 0.
                durationText = AppUtils.formatDuration(recordingLength);
        }
        else {
            dateText = null;
            recordingName = null;
            durationText = null;
            progressVisibility = 0;
        }
        // The callback objects never change, so they are attached only under 0x4.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnPlay.setOnClickListener(mCallback29);
            this.btnDelete.setOnClickListener(mCallback26);
            this.layoutDelete.setOnClickListener(mCallback27);
            this.btnShare.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnDelete.setImageDrawable(playDrawable);
            this.btnDelete.setVisibility(playVisibility);
            this.mboundView1.setVisibility(progressVisibility);
            // As written, txtTitle receives the formatted date and txtDate the recording name.
            TextViewBindingAdapter.setText(this.txtTitle, dateText);
            TextViewBindingAdapter.setText(this.txtDuration, durationText);
            TextViewBindingAdapter.setText(this.txtDate, recordingName);
        }
    }


    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Both are read when the click arrives, so a recycled row acts on the recording it holds
        // now. With no item listener set, every click is ignored.
        ItemEventListener itemViewModel = mItemViewModel;
        com.velbezo.record.database.Recording recording = mRecording;
        // itemViewModel != null
        boolean androidxDatabindingViewDataBindingSafeUnboxRecordingItemViewModell = false;



        switch(sourceId) {
            case 3: {

                androidxDatabindingViewDataBindingSafeUnboxRecordingItemViewModell = (itemViewModel) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxRecordingItemViewModell) {


                    // The listener must be an ItemEventHandler; its adapter's view model receives
                    // the event.
                    FileViewerViewModel viewModel = ((ItemEventHandler) itemViewModel).adapter.viewModel;
                    // The clicked view is sent together with the recording.
                    ClickedRecordedViewItem item = new ClickedRecordedViewItem(callbackArg_0, recording);
                    viewModel.clickedItem.setValue(item);
                }
                break;
            }
            case 1: {

                // Posts the recording to renameEvent with no further checks.
                androidxDatabindingViewDataBindingSafeUnboxRecordingItemViewModell = (itemViewModel) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxRecordingItemViewModell) {


                    ((ItemEventHandler) itemViewModel).adapter.viewModel.renameEvent.setValue(recording);
                }
                break;
            }
            case 2: {

                androidxDatabindingViewDataBindingSafeUnboxRecordingItemViewModell = (itemViewModel) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxRecordingItemViewModell) {


                    FileViewerViewModel viewModel = ((ItemEventHandler) itemViewModel).adapter.viewModel;
                    // A tap returns the recording only when the viewer was opened for adding;
                    // otherwise it does nothing.
                    if(viewModel.isForAdd) {

                        viewModel.returnFileEvent.setValue(recording);
                    }
                }
                break;
            }
            case 4: {

                androidxDatabindingViewDataBindingSafeUnboxRecordingItemViewModell = (itemViewModel) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxRecordingItemViewModell) {


                    FileViewerViewModel viewModel = ((ItemEventHandler) itemViewModel).adapter.viewModel;
                    // Same as source id 2: the recording is returned only when isForAdd is set.
                    if(viewModel.isForAdd) {

                        viewModel.returnFileEvent.setValue(recording);
                    }
                }
                break;
            }
        }
    }
}
