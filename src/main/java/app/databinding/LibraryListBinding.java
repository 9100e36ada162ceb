/*
 * Drives the visibility of a library list screen from four ObservableBoolean fields of a
 * SoundViewModel: searchLoading, emptyState, errorState and busy. Setting the view model, or a
 * change to any of those fields, sets a bit in dirtyFlags. c() snapshots and clears the bits,
 * recomputes only the visibilities whose inputs changed, and applies them at the end. Intermediate
 * results are also recorded as extra bits in the local copy, and later steps branch on those bits,
 * so the order of the blocks in c() matters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velbezo.R;

import app.bgmusic.SoundViewModel;
import support.binding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

public class LibraryListBinding extends ShimmerListBinding {

    /**
     * Maps three layout ids to binding slots 6, 7 and 8 so mapBindings can find those views by id.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1 searchLoading, 2 emptyState, 4 errorState, 8 busy, 16 view model, 32 initial bind;
     * bits 64 and above are only set on the local copy inside c().
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final RelativeLayout addPodcastBar;
    public final TextView emptyMessage;
    public final LinearLayout contentLayout;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_no_internet, 6);
        sViewsWithIds.put(R.id.tv_add_from_lib, 7);
        sViewsWithIds.put(R.id.view_divider, 8);
    }

    public LibraryListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    /**
     * Slots: 0 root, 1 add bar, 2 empty message, 3 shimmer, 4 content layout, 5 list, 6
     * no-internet view, 7 add-from-library text, 8 divider; the 4 passed up is the count of
     * observed fields, one per case in onFieldChange.
     */
    private LibraryListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 4,
                (ShimmerFrameLayout) bindings[3],
                (RecyclerView) bindings[5],
                (TextView) bindings[7],
                (View) bindings[8],
                (View) bindings[6]);
        this.shimmerLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addPodcastBar = (RelativeLayout) bindings[1];
        this.addPodcastBar.setTag(null);
        this.emptyMessage = (TextView) bindings[2];
        this.emptyMessage.setTag(null);
        this.contentLayout = (LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        h();
    }

    @Override
    public void c() {
        // Snapshot and reset happen under one lock, so a change flagged while this method runs
        // stays set for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        SoundViewModel viewModel1 = this.viewModel;
        boolean emptyStateOrBusy = true;
        int emptyMessageViewModelEmptyStateInt0NoEmptyMessageVISIBLE = 0;
        ObservableBoolean emptyState = null;
        boolean viewModelEmptyState = false;
        int shimmerLayoutViewModelErrorStateInt0NoShimmerLayoutVISIBLE = 0;
        boolean notErrorState = false;
        boolean notEmptyState = false;
        int recyclerViewViewModelErrorStateInt1RecyclerVISIBLERecyclerGONE = 0;
        boolean viewModelBusy = false;
        int contentLayoutViewModelEmptyStateInt = 0;

        if ((dirtyFlags & 63L) != 0) {


            // Mask 49 is bits 1, 16 and 32, the only inputs of the emptyMessage visibility.
            if ((dirtyFlags & 49L) != 0) {

                ObservableBoolean viewModelSearchLoading = null;
                if (viewModel1 != null) {
                    // read viewModel.searchLoading
                    viewModelSearchLoading = viewModel1.searchLoading;
                }

                // observable field notification
                y(0, viewModelSearchLoading);
                boolean searchLoading = false;
                // A null view model or a null field reads as false, which hides emptyMessage.
                if (viewModelSearchLoading != null) {
                    // read viewModel.searchLoading value
                    searchLoading = viewModelSearchLoading.get();
                }
                if ((dirtyFlags & 49L) != 0) {
                    if (searchLoading) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }
                // searchLoading ? VISIBLE : GONE
                emptyMessageViewModelEmptyStateInt0NoEmptyMessageVISIBLE = searchLoading ? View.VISIBLE :
                        View.GONE;
            }
            // Mask 58 is bits 2, 8, 16 and 32; it also holds bit 8, so a busy change rereads
            // emptyState, which decides whether busy is read at all.
            if ((dirtyFlags & 58L) != 0) {

                if (viewModel1 != null) {
                    // read viewModel.emptyState
                    emptyState = viewModel1.emptyState;
                }

                // observable field notification
                y(1, emptyState);
                if (emptyState != null) {
                    // read viewModel.emptyState value
                    viewModelEmptyState = emptyState.get();
                }
                if ((dirtyFlags & 58L) != 0) {
                    // Bit 256 (emptyState false) later decides whether busy must be read; bit 512
                    // marks emptyState true.
                    if (viewModelEmptyState) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
            }
            // Mask 54 is bits 2, 4, 16 and 32: the error flag feeds both the shimmer and the list,
            // and the list also depends on emptyState.
            if ((dirtyFlags & 54L) != 0) {

                ObservableBoolean viewModelErrorState = null;
                if (viewModel1 != null) {
                    // read viewModel.errorState
                    viewModelErrorState = viewModel1.errorState;
                }
                // observable field notification
                y(2, viewModelErrorState);
                boolean errorState1 = false;
                if (viewModelErrorState != null) {
                    // read viewModel.errorState value
                    errorState1 = viewModelErrorState.get();
                }
                // Mask 52 drops bit 2, so a change to emptyState alone reads errorState for the
                // list but leaves the shimmer as it is.
                if ((dirtyFlags & 52L) != 0) {
                    if (errorState1) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
                if ((dirtyFlags & 52L) != 0) {
                    // errorState ? VISIBLE : GONE
                    shimmerLayoutViewModelErrorStateInt0NoShimmerLayoutVISIBLE = errorState1 ? View.VISIBLE :
                            View.GONE;
                }
                notErrorState = !errorState1;
                // Bit 128 records that there is no error, the only case in which emptyState is
                // consulted for the list.
                if ((dirtyFlags & 54L) != 0) {
                    if (notErrorState) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
            }
        }
        // When only errorState changed (bit 4), mask 58 did not match and emptyState was not read
        // above, so it is read here before the list is decided.
        if ((dirtyFlags & 128L) != 0) {

            if (viewModel1 != null) {
                // read viewModel.emptyState
                emptyState = viewModel1.emptyState;
            }
            // observable field notification
            y(1, emptyState);

            if (emptyState != null) {
                // read viewModel.emptyState value
                viewModelEmptyState = emptyState.get();
            }
            if ((dirtyFlags & 58L) != 0) {
                if (viewModelEmptyState) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            notEmptyState = !viewModelEmptyState;
        }

        // Example: errorState false and emptyState false give bit 128, notEmptyState true and a
        // visible list; errorState true skips the block above, so notEmptyState stays false and
        // the list is GONE.
        if ((dirtyFlags & 54L) != 0) {

            // list shows only without error and without empty state
            if (!notErrorState) {
                notEmptyState = false;
            }
            if ((dirtyFlags & 54L) != 0) {
                if (notEmptyState) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }

            recyclerViewViewModelErrorStateInt1RecyclerVISIBLERecyclerGONE = notEmptyState ? View.VISIBLE :
                    View.GONE;
        }
        // busy is read only when emptyState is false; when emptyState is true the result is
        // VISIBLE whatever busy holds, and viewModelBusy stays false.
        if ((dirtyFlags & 256L) != 0) {

            ObservableBoolean busy = null;
            // read viewModel.busy
            if (viewModel1 != null) {
                busy = viewModel1.busy;
            }
            // observable field notification
            y(3, busy);
            if (busy != null) {
                viewModelBusy = busy.get();
            }
        }
        // emptyStateOrBusy starts true and is replaced by busy only when emptyState is false; for
        // example emptyState false with busy true still gives VISIBLE, while both false give GONE.
        if ((dirtyFlags & 58L) != 0) {

            // emptyState ? true : busy
            if (!viewModelEmptyState) {
                emptyStateOrBusy = viewModelBusy;
            }
            if ((dirtyFlags & 58L) != 0) {
                if (emptyStateOrBusy) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }

            contentLayoutViewModelEmptyStateInt = emptyStateOrBusy ? View.VISIBLE : View.GONE;
        }
        // The setters run last, each under the same mask that computed its value, so each view is
        // set only in a pass that also computed what it receives.
        if ((dirtyFlags & 52L) != 0) {
            shimmerLayout.setVisibility(shimmerLayoutViewModelErrorStateInt0NoShimmerLayoutVISIBLE);
        }
        if ((dirtyFlags & 49L) != 0) {
            emptyMessage.setVisibility(emptyMessageViewModelEmptyStateInt0NoEmptyMessageVISIBLE);
        }
        if ((dirtyFlags & 54L) != 0) {
            recyclerView.setVisibility(recyclerViewViewModelErrorStateInt1RecyclerVISIBLERecyclerGONE);
        }
        if ((dirtyFlags & 58L) != 0) {
            noInternetView.setVisibility(contentLayoutViewModelEmptyStateInt);
        }
    }

    /**
     * Local field ids 0 to 3 are searchLoading, emptyState, errorState and busy; each handler
     * accepts only fieldId 0, the whole-value change, and sets that field's bit.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSearchLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelEmptyState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelErrorState((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelBusy((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSearchLoading(ObservableBoolean viewModelSearchLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmptyState(ObservableBoolean viewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorState(ObservableBoolean viewModelErrorState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBusy(ObservableBoolean viewModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 sits in every mask of c(), so a new view model recomputes all four visibilities.
     */
    @Override
    public void setViewModel(SoundViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(23);
        super.v();
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 32 is in every mask of c() as well, so the first pass after construction sets all four
     * views.
     */
    @Override
    public void h() {
        synchronized (this) {
            dirtyFlags = 32;
        }
        super.v();
    }
}
