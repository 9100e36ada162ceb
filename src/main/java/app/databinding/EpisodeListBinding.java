/*
 * Binds an episode list screen to an EpisodeListViewModel, turning its pageLoading, loadingMore
 * and refreshing ObservableBoolean values into the visibility of the recycler view, shimmer,
 * message text and offline view. Setters and onFieldChange record changes as bits in dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock,
 * reads only the observables the set bits affect, and updates only the views whose inputs changed.
 * The constructor ends with invalidateAll so that the first pass computes everything.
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

import app.podcast.viewmodel.EpisodeListViewModel;

public class EpisodeListBinding extends ListScreenBinding {

    /**
     * Assigns the view with id view_no_internet to slot 6 of the array built by mapBindings; the
     * constructor casts slot 6 to the offline view.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.view_no_internet, 6);
    }
    public final RelativeLayout contentLayout;
    public final TextView messageText;
    public final LinearLayout footerLayout;

    /**
     * Bits as used below: 0x1 means pageLoading changed, 0x2 loadingMore changed, 0x4 refreshing
     * changed, 0x8 the view model was replaced, and 0x10 a full invalidation. executeBindings adds
     * higher bits on its local copy to record which way each condition went. The -1 start value is
     * replaced by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public EpisodeListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-slot array that the private constructor reads by index, for
        // example slot 0 as the refresh layout and slot 3 as the recycler view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private EpisodeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved, matching the localFieldIds 0 to 2 that
        // executeBindings registers and onFieldChange handles.
        super(bindingComponent, root, 3
                , (RecyclerView) bindings[3]
                , (ShimmerFrameLayout) bindings[4]
                , (SwipeRefreshLayout) bindings[0]
                , (View) bindings[6]
        );
        this.recyclerView.setTag(null);
        this.shimmerLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        this.footerLayout = (LinearLayout) bindings[5];
        this.footerLayout.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set rather than ORed, because 0x10 alone is enough: every mask that
                // guards a view update in executeBindings includes it.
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
        // Only variable id 24 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (24 == variableId) {
            setViewModel((EpisodeListViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(EpisodeListViewModel ViewModel) {
        // Storing the model and setting 0x8 makes the next pass re-read all three observables from
        // it. With a null model all three read as false, so the shimmer, message text and offline
        // view are hidden and the recycler view is shown.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration: 0 is pageLoading, 1
        // loadingMore and 2 refreshing. Returning true lets ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingMore((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageLoading(ObservableBoolean ViewModelPageLoading, int fieldId) {
        // Only fieldId 0, which ObservableBoolean sends when its value is set, marks the bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingMore(ObservableBoolean ViewModelLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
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
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelPageLoadingGet = false;
        boolean viewModelRefreshingGet = false;
        boolean viewModelRefreshingNot = false;
        boolean viewModelLoadingMoreGet = false;
        int viewModelPageLoadingViewVISIBLEViewGONE = 0;
        int viewModelRefreshingViewVISIBLEViewGONE = 0;
        int recyclerViewVisibility = 0;
        int messageTextVisibility = 0;
        EpisodeListViewModel viewModel = mViewModel;
        ObservableBoolean viewModelPageLoading = null;
        ObservableBoolean viewModelLoadingMore = null;
        ObservableBoolean viewModelRefreshing = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x1b includes the loadingMore bit because the recycler view depends on
            // pageLoading and loadingMore together, so a change to either one needs pageLoading's
            // value.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModel != null) {
                    viewModelPageLoading = viewModel.pageLoading;
                }
                updateRegistration(0, viewModelPageLoading);
                if (viewModelPageLoading != null) {
                    viewModelPageLoadingGet = viewModelPageLoading.get();
                }
                if((dirtyFlags & 0x1bL) != 0) {
                    if(viewModelPageLoadingGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelPageLoadingGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Example: dirty 0x8 gives VISIBLE when pageLoading is true and GONE when it is
                // false. When only loadingMore changed (0x2), the mask test fails and VISIBLE is
                // computed, but the shimmer is not written because its update also needs a 0x19
                // bit.
                viewModelPageLoadingViewVISIBLEViewGONE = ((dirtyFlags & 0x19L) != 0 && !viewModelPageLoadingGet) ? View.GONE : View.VISIBLE;
            }
            // Mask 0x1e includes loadingMore's bit because the message text depends on refreshing
            // and loadingMore together.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.refreshing;
                }
                updateRegistration(2, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelRefreshingGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                viewModelRefreshingViewVISIBLEViewGONE = ((dirtyFlags & 0x1cL) != 0 && !viewModelRefreshingGet) ? View.GONE : View.VISIBLE;
                viewModelRefreshingNot = !viewModelRefreshingGet;
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelRefreshingNot) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
        }

        // loadingMore is only needed while the page is not loading or not refreshing
        if ((dirtyFlags & 0x10080L) != 0) {
            // Example: pageLoading true and refreshing true set 0x100 and 0x8000, so loadingMore
            // stays unread and false. Neither result needs it, since pageLoading already hides the
            // recycler view and refreshing already hides the message text.
            if (viewModel != null) {
                viewModelLoadingMore = viewModel.loadingMore;
            }
            updateRegistration(1, viewModelLoadingMore);
            if (viewModelLoadingMore != null) {
                viewModelLoadingMoreGet = viewModelLoadingMore.get();
            }
        }

        if ((dirtyFlags & 0x1bL) != 0) {
            // Example: pageLoading false with loadingMore true gives true, which hides the
            // recycler view; when both are false the recycler view is shown.
            boolean viewModelPageLoadingOrLoadingMore = viewModelPageLoadingGet ? true : viewModelLoadingMoreGet;
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelPageLoadingOrLoadingMore) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            recyclerViewVisibility = viewModelPageLoadingOrLoadingMore ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Example: refreshing false with loadingMore true shows the message text; refreshing
            // true hides it whatever loadingMore holds.
            boolean viewModelRefreshingNotAndLoadingMore = viewModelRefreshingNot ? viewModelLoadingMoreGet : false;
            if((dirtyFlags & 0x1eL) != 0) {
                if(viewModelRefreshingNotAndLoadingMore) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            messageTextVisibility = viewModelRefreshingNotAndLoadingMore ? View.VISIBLE : View.GONE;
        }

        // Each view is written only under the mask that guarded its value, so views whose inputs
        // did not change keep their current visibility.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.shimmerLayout.setVisibility(viewModelPageLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            this.messageText.setVisibility(messageTextVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.offlineView.setVisibility(viewModelRefreshingViewVISIBLEViewGONE);
        }
    }
}
