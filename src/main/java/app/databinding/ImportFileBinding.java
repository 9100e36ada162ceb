/*
 * Shows or hides the progress bar, episode list, title, divider and empty text of a file list
 * based on two observable booleans and one plain flag of the view model. Setting the view model,
 * or a change in either observable, sets a dirty bit. executeBindings then snapshots the bits,
 * re-registers the current observables and updates only the views whose inputs changed. The
 * observables occupy local slots 0 and 1, so onFieldChange maps slot 0 to isLoading and slot 1 to
 * hasItems.
 */
package app.databinding;

import androidx.databinding.ObservableBoolean;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.library.fileviewer.FileViewerViewModel;

import com.velbezo.R;

public class ImportFileBinding extends ImportBaseBinding {
    /**
     * Maps tv_add_from_file to binding index 6, which becomes addButton; the constructor leaves
     * that view's tag untouched.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;

    public ImportFileBinding(@Nullable c.l.e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ImportFileBinding(c.l.e_2 bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 makes room for the isLoading and hasItems registrations.
        super(bindingComponent, root, 2, (ProgressBar) bindings[4], (RecyclerView) bindings[3], (TextView) bindings[5], (Button) bindings[6], (View) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.episodeList.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.emptyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_add_from_file, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone counts as a full refresh in every mask test in executeBindings.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelHasItems((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean viewModel, int fieldId) {
        // Field id 0 means the whole observable changed, which is what an ObservableBoolean
        // reports when it is set; other ids return false, so no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelHasItems(ObservableBoolean viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // app.databinding.ImportBaseBinding
    public void setViewModel(@Nullable FileViewerViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // The view model bit reaches every view, including the empty text, whose flag is not
        // observable.
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long mask;
        synchronized (this) {
            mask = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FileViewerViewModel model = this.viewModel;
        boolean hasItemsValue;
        boolean isNotLoading;
        int dividerVis;
        int emptyVis;
        int progVis;
        // dirty bits: 1 isLoading, 2 hasItems, 4 view model, 8 invalidate all
        if ((mask & 15) != 0) {
            ObservableBoolean isLoading = null;
            ObservableBoolean hasItems;
            // With a null model every input reads as false, so the progress bar is GONE, the list
            // INVISIBLE, the title VISIBLE, the divider INVISIBLE and the empty text VISIBLE.
            if (model != null) {
                isLoading = model.isLoading;
                hasItems = model.hasItems;
            } else {
                hasItems = null;
            }
            // Registering again on each pass moves the listeners to the current model's
            // observables; passing null when there is no model drops the old registration.
            updateRegistration(0, isLoading);
            updateRegistration(1, hasItems);
            // A missing observable reads as false.
            boolean loadingValue = isLoading != null ? isLoading.get() : false;
            if ((mask & 13) != 0) {
                mask |= loadingValue ? 32L : 16L;
            }
            hasItemsValue = hasItems != null ? hasItems.get() : false;
            if ((mask & 15) != 0) {
                mask |= hasItemsValue ? 32768L : 16384L;
            }
            if ((mask & 14) != 0) {
                mask |= hasItemsValue ? 131072L : 65536L;
            }
            // When it is applied, the progress bar is GONE while not loading and VISIBLE while
            // loading.
            if ((mask & 13) != 0 && !loadingValue) {
                progVis = 8;
            } else {
                progVis = 0;
            }
            isNotLoading = !loadingValue;
            if ((mask & 15) != 0) {
                // Bit 512 marks not loading and is tested by the title step below; the other high
                // bits set here only record branches.
                mask |= isNotLoading ? 512L : 256L;
            }
            // When it is applied, the divider is INVISIBLE with no items and VISIBLE otherwise.
            dividerVis = (mask & 14) != 0 && !hasItemsValue ? 4 : 0;
            long modelMask = mask & 12;
            if (modelMask != 0) {
                // isEmptyTextHidden is a plain field, so a change to it appears only after
                // setViewModel or invalidateAll.
                boolean emptyTextHidden = model != null ? model.isEmptyTextHidden : false;
                if (modelMask != 0) {
                    mask |= emptyTextHidden ? 8192L : 4096L;
                }
                emptyVis = emptyTextHidden ? 8 : 0;
            } else {
                emptyVis = 0;
            }
        } else {
            emptyVis = 0;
            isNotLoading = false;
            hasItemsValue = false;
            dividerVis = 0;
            progVis = 0;
        }
        boolean showTitle;
        // Bit 512 was set above when not loading, so the title starts out shown only when there
        // are no items.
        if ((mask & 512) != 0) {
            showTitle = !hasItemsValue;
        } else {
            showTitle = false;
        }
        long listMask = mask & 15;
        int episodeVis;
        if (listMask != 0) {
            // The list is VISIBLE only with items and not loading; otherwise it is INVISIBLE and
            // keeps its space.
            boolean showList = hasItemsValue ? isNotLoading : false;
            if (listMask != 0) {
                mask |= showList ? 128L : 64L;
            }
            episodeVis = showList ? 0 : 4;
        } else {
            episodeVis = 0;
        }
        long titleMask = mask & 15;
        int titleVis;
        if (titleMask != 0) {
            // Loading always hides the title; for example, not loading with no items shows it,
            // while loading or having items sets it GONE.
            if (!isNotLoading) {
                showTitle = false;
            }
            if (titleMask != 0) {
                mask |= showTitle ? 2048L : 1024L;
            }
            titleVis = showTitle ? 0 : 8;
        } else {
            titleVis = 0;
        }
        // Each view is touched only when a bit it depends on is dirty: the progress bar on 1, 4 or
        // 8, the list and title on any bit, the divider on 2, 4 or 8, and the empty text on 4 or
        // 8.
        if ((mask & 13) != 0) {
            this.progressBar.setVisibility(progVis);
        }
        if ((mask & 15) != 0) {
            this.episodeList.setVisibility(episodeVis);
            this.titleText.setVisibility(titleVis);
        }
        if ((mask & 14) != 0) {
            this.divider.setVisibility(dividerVis);
        }
        if ((mask & 12) != 0) {
            this.emptyText.setVisibility(emptyVis);
        }
    }
}
