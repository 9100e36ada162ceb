/*
 * Binds a RecordingViewModel to the record screen. The constructor maps nine view slots and
 * triggers a full rebind. Changes to isRecording, elapsedTime and isServiceBound arrive through
 * onFieldChange and set dirty bits, which executeBindings consumes to update only the affected
 * views. Elapsed time drives the duration text; the bound state enables the close button and,
 * together with isRecording, picks the drawable, the status string and which views are shown. All
 * dirty-bit access is synchronized on the binding.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velbezo.R;
import app.record.viewmodel.RecordingViewModel;
import app.util.AppUtils;

/**
 * Binding for the record screen. Dirty bits: 0x1 isRecording, 0x2 elapsedTime, 0x4
 * isServiceBound, 0x8 viewModel, 0x10 full invalidate. Higher bits are only set on the local copy
 * inside executeBindings.
 */
public class RecordFragmentBinding extends PlayerBarBinding {

    /**
     * Slots 7 and 8 are found by id. Slots 0 to 6 are found by mapBindings through their layout
     * tags, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_header, 7);
        sViewsWithIds.put(R.id.fragment_record, 8);
    }

    public final RelativeLayout mboundView0;

    public RecordFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots, 0 to 8, cover every index the constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private RecordFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 is isRecording, 1 is elapsedTime and 2 is isServiceBound.
        // These must match onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 3
                , (ImageButton) bindings[5]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (Button) bindings[2]
                , (TextView) bindings[6]
                , (View) bindings[7]
        );
        // Clearing the layout tags once the views are mapped leaves each view's plain tag unset.
        this.closeButton.setTag(null);
        this.coverImage.setTag(null);
        this.shareIcon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.actionButton.setTag(null);
        this.durationText.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is included in every mask tested in executeBindings (0x1f, 0x1a, 0x1d, 0x1c),
            // so this single bit refreshes every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. A true result tells
        // ViewDataBinding to schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsRecording((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelElapsedTime((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelIsServiceBound((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // field id 0 means that the whole observable changed
    private boolean onChangeViewModelIsRecording(ObservableBoolean viewModelIsRecording, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelElapsedTime(ObservableInt viewModelElapsedTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsServiceBound(ObservableBoolean viewModelIsServiceBound, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RecordingViewModel viewModel) {
        // Setting 0x8 makes the next pass reread and re-register all three observables on the new
        // model. With a null model the views get the empty state: duration of zero, disabled
        // button, play drawable and the record string.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a change that lands during binding
        // sets fresh bits, and the next pass handles it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordingViewModel viewModel = mViewModel;
        String viewModelElapsedTimeText = null;
        boolean viewModelIsServiceBoundGet = false;
        boolean viewModelIsRecordingGet = false;
        int coverImageVisibility = 0;
        int shareIconVisibility = 0;
        String nameTextValue = null;
        Drawable closeButtonDrawable = null;
        ObservableInt viewModelElapsedTime = null;
        ObservableBoolean viewModelIsServiceBound = null;
        ObservableBoolean viewModelIsRecording = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1a covers elapsedTime, viewModel or a full invalidate. For example, an elapsedTime
            // tick alone sets only 0x2, which passes this test but fails 0x1d and 0x1c, so only
            // the duration text is rewritten.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.elapsedTime
                if (viewModel != null) {
                    viewModelElapsedTime = viewModel.elapsedTime;
                }
                // Points slot 1 at the current observable so its later changes reach onFieldChange
                // as localFieldId 1.
                updateRegistration(1, viewModelElapsedTime);
                // A missing observable is formatted as zero time.
                viewModelElapsedTimeText = AppUtils.formatTime(viewModelElapsedTime != null ? viewModelElapsedTime.get() : 0);
            }
            // 0x1d adds the isRecording bit (0x1) to the bound, model and invalidate bits. An
            // isRecording change must recheck the bound state before isRecording may be read.
            if ((dirtyFlags & 0x1dL) != 0) {
                // read viewModel.isServiceBound
                if (viewModel != null) {
                    viewModelIsServiceBound = viewModel.isServiceBound;
                }
                updateRegistration(2, viewModelIsServiceBound);
                viewModelIsServiceBoundGet = viewModelIsServiceBound != null ? viewModelIsServiceBound.get() : false;
                if ((dirtyFlags & 0x1dL) != 0) {
                    if (viewModelIsServiceBoundGet) {
                        // 0x100 marks the bound state and gates the read of isRecording
                        // below.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelIsServiceBoundGet) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // viewModel.isRecording is only read while the service is bound
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                viewModelIsRecording = viewModel.isRecording;
            }
            // Slot 0 is registered only when this branch runs, which is while the service is
            // bound.
            updateRegistration(0, viewModelIsRecording);
            viewModelIsRecordingGet = viewModelIsRecording != null ? viewModelIsRecording.get() : false;
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            if (!viewModelIsServiceBoundGet) {
                // While unbound, the views always show the unpaused state, whatever
                // isRecording holds.
                viewModelIsRecordingGet = false;
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if (viewModelIsRecordingGet) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                }
            }
            // Example: bound and recording gives the cover image VISIBLE, the share icon and
            // action button GONE, the stop drawable and the record_in_progress string. Every other
            // case gives the reverse, with the play drawable and the record string.
            coverImageVisibility = viewModelIsRecordingGet ? View.VISIBLE : View.GONE;
            shareIconVisibility = viewModelIsRecordingGet ? View.GONE : View.VISIBLE;
            closeButtonDrawable = viewModelIsRecordingGet ? AppCompatResources.getDrawable(this.closeButton.getContext(), R.drawable.btn_stop) : AppCompatResources.getDrawable(this.closeButton.getContext(), R.drawable.btn_play);
            nameTextValue = viewModelIsRecordingGet ? nameText.getResources().getString(R.string.record_in_progress) : nameText.getResources().getString(R.string.record);
        }
        // 0x1c leaves out 0x1, so an isRecording change alone does not touch the enabled state.
        if ((dirtyFlags & 0x1cL) != 0) {
            // Example: with a model set but the service unbound this is false, so the button is
            // disabled.
            this.closeButton.setEnabled(viewModelIsServiceBoundGet);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.closeButton.setImageDrawable(closeButtonDrawable);
            this.coverImage.setVisibility(coverImageVisibility);
            this.shareIcon.setVisibility(shareIconVisibility);
            TextViewBindingAdapter.setText(this.nameText, nameTextValue);
            // The action button always takes the share icon's visibility.
            this.actionButton.setVisibility(shareIconVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.durationText, viewModelElapsedTimeText);
        }
    }

    /**
     * Replaced with 0x10 by invalidateAll at the end of the constructor, so only that bit is
     * pending after construction.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
