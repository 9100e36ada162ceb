/*
 * Binds a link-sharing screen to a DistributePlatformViewModel, mapping its noInternet,
 * progressVisible and platformLoading ObservableBoolean values to the visibility of the loading
 * view, title text, shimmer and empty layout. Setters and onFieldChange record changes as bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, reads the observables whose inputs changed, and updates only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velbezo.R;

import app.distribute.platform.DistributePlatformViewModel;

public class LinkSharingBinding extends FeedListBinding {

    /**
     * Slots 6 to 11 of the bindings array are assigned here by view id; the constructor casts them
     * and passes them to the superclass.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.view_no_internet, 6);
        viewIdMap.put(R.id.view_platform, 7);
        viewIdMap.put(R.id.tv_distribute_header, 8);
        viewIdMap.put(R.id.tv_write_mail, 9);
        viewIdMap.put(R.id.tv_link_header, 10);
        viewIdMap.put(R.id.rec_link, 11);
    }
    public final RelativeLayout linkPanel;
    public final LinearLayout platformPanel;

    /**
     * Bits: 0x1 means noInternet changed, 0x2 progressVisible changed, 0x4 platformLoading
     * changed, 0x8 the view model was replaced, and 0x10 a full invalidation. executeBindings adds
     * higher bits on its local copy to record branch outcomes. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public LinkSharingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private LinkSharingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved, matching localFieldIds 0 to 2 in onFieldChange. Of
        // the twelve mapped views, this class keeps slot 1 as linkPanel and slot 3 as
        // platformPanel itself.
        super(bindingComponent, root, 3
                , (ShimmerFrameLayout) bindings[2]
                , (RecyclerView) bindings[11]
                , (RelativeLayout) bindings[4]
                , (SwipeRefreshLayout) bindings[0]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (View) bindings[6]
                , (View) bindings[7]
        );
        this.shimmerLayout.setTag(null);
        this.linkPanel = (RelativeLayout) bindings[1];
        this.linkPanel.setTag(null);
        this.platformPanel = (LinearLayout) bindings[3];
        this.platformPanel.setTag(null);
        this.emptyLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleText.setTag(null);
        // Attaching the binding to the root lets it be retrieved from that view later;
        // invalidateAll then schedules the first full pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set rather than ORed: 0x10 is in every mask that guards a view
                // update, so this single bit refreshes all four views.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false without changing state.
        if (23 == variableId) {
            setViewModel((DistributePlatformViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(DistributePlatformViewModel ViewModel) {
        // Storing the model and setting 0x8 makes the next pass re-read all three observables from
        // it. With a null model all three read as false, which hides the shimmer and loading view
        // and shows the title text and empty layout.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration: 0 is noInternet, 1
        // progressVisible and 2 platformLoading. A true result lets ViewDataBinding schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoInternet((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelProgressVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPlatformLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoInternet(ObservableBoolean ViewModelNoInternet, int fieldId) {
        // Only fieldId 0, which ObservableBoolean sends when its value is set, marks the bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisible(ObservableBoolean ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlatformLoading(ObservableBoolean ViewModelPlatformLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being updated is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelNoInternetGet = false;
        boolean viewModelProgressVisibleGet = false;
        boolean viewModelPlatformLoadingGet = false;
        int viewModelNoInternetViewVISIBLEViewGONE = 0;
        int viewModelProgressVisibleViewGONEViewVISIBLE = 0;
        int viewModelPlatformLoadingViewVISIBLEViewGONE = 0;
        int emptyLayoutVisibility = 0;
        ObservableBoolean viewModelNoInternet = null;
        ObservableBoolean viewModelProgressVisible = null;
        ObservableBoolean viewModelPlatformLoading = null;
        DistributePlatformViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x19 covers noInternet, the view model and a full refresh; the value drives the
            // loading view, which is shown only while noInternet is true.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelNoInternet = viewModel.noInternet;
                }
                updateRegistration(0, viewModelNoInternet);
                if (viewModelNoInternet != null) {
                    viewModelNoInternetGet = viewModelNoInternet.get();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelNoInternetGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                viewModelNoInternetViewVISIBLEViewGONE = viewModelNoInternetGet ? View.VISIBLE : View.GONE;
            }
            // Mask 0x1a covers progressVisible, the view model and a full refresh; the title text
            // is hidden while progressVisible is true and shown otherwise.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelProgressVisible = viewModel.progressVisible;
                }
                updateRegistration(1, viewModelProgressVisible);
                if (viewModelProgressVisible != null) {
                    viewModelProgressVisibleGet = viewModelProgressVisible.get();
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelProgressVisibleGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                viewModelProgressVisibleViewGONEViewVISIBLE = viewModelProgressVisibleGet ? View.GONE : View.VISIBLE;
            }
            // Mask 0x1d adds noInternet's bit to platformLoading's own bits because the empty
            // layout depends on both. The shimmer, shown only while platformLoading is true, is
            // decided under the narrower mask 0x1c.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (viewModel != null) {
                    viewModelPlatformLoading = viewModel.platformLoading;
                }
                updateRegistration(2, viewModelPlatformLoading);
                if (viewModelPlatformLoading != null) {
                    viewModelPlatformLoadingGet = viewModelPlatformLoading.get();
                }
                if((dirtyFlags & 0x1dL) != 0) {
                    if(viewModelPlatformLoadingGet) {
                            // Bit 0x80, set when platformLoading is false, is what triggers the
                            // extra noInternet read below.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelPlatformLoadingGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    viewModelPlatformLoadingViewVISIBLEViewGONE = viewModelPlatformLoadingGet ? View.VISIBLE : View.GONE;
                }
            }
        }

        // noInternet is also needed for the empty layout while the platform is not loading
        if ((dirtyFlags & 0x80L) != 0) {
            // Example: with dirty 0x4 and platformLoading now false, 0x80 is set. noInternet was
            // skipped above because 0x4 is not in 0x19, so it is read here, and a true value then
            // hides the empty layout.
            if (viewModel != null) {
                viewModelNoInternet = viewModel.noInternet;
            }
            updateRegistration(0, viewModelNoInternet);
            if (viewModelNoInternet != null) {
                viewModelNoInternetGet = viewModelNoInternet.get();
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelNoInternetGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        if ((dirtyFlags & 0x1dL) != 0) {
            // Example: platformLoading true gives true regardless of noInternet, so the empty
            // layout is GONE; platformLoading false with noInternet false gives VISIBLE.
            boolean viewModelPlatformLoadingOrNoInternet = viewModelPlatformLoadingGet ? true : viewModelNoInternetGet;
            if((dirtyFlags & 0x1dL) != 0) {
                if(viewModelPlatformLoadingOrNoInternet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            emptyLayoutVisibility = viewModelPlatformLoadingOrNoInternet ? View.GONE : View.VISIBLE;
        }

        // Each view is written only under the mask that guarded its value, so an unchanged view
        // keeps its current visibility.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.shimmerLayout.setVisibility(viewModelPlatformLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.emptyLayout.setVisibility(emptyLayoutVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.titleText.setVisibility(viewModelProgressVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.loadingView.setVisibility(viewModelNoInternetViewVISIBLEViewGONE);
        }
    }
}
