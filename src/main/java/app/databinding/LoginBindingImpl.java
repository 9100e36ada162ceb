/*
 * Sets the visibility of four views from four ObservableBoolean fields of a PodcastListViewModel
 * (emptyFlag, errorFlag, refreshing, loading) and from the logged-in state of the current session.
 * Observable changes and setViewModel set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and reads only the values that the set bits
 * affect. Extra bits added to its local copy record which branch of each condition was taken, so
 * later steps skip values they do not need, and finally the changed visibilities are pushed to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velbezo.R;

import shared.helper.Analytics;
import app.util.SessionManager;
import app.podcast.viewmodel.PodcastListViewModel;
import c.l.e_2;
import androidx.databinding.ObservableBoolean;

public class LoginBindingImpl extends LoginBinding {
    /**
     * Maps layout ids to slots 4 to 10 of the bindings array; slots 0 to 3 hold views that the
     * layout tags for binding.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits 1, 2, 4 and 8 mark a change of emptyFlag, errorFlag, refreshing and loading; 16 marks a
     * new view model and 32 a full refresh. Higher bits are only ever set on the local copy inside
     * executeBindings.
     */
    public long mDirtyFlags;
    public final LinearLayout mboundView0;
    public final RelativeLayout mboundView1;
    public final RelativeLayout mboundView2;

    static {
        sViewsWithIds.put(R.id.view_no_internet, 4);
        sViewsWithIds.put(R.id.tv1, 5);
        sViewsWithIds.put(R.id.tv2, 6);
        sViewsWithIds.put(R.id.btn_ggl, 7);
        sViewsWithIds.put(R.id.tv5, 8);
        sViewsWithIds.put(R.id.tv_cond, 9);
        sViewsWithIds.put(R.id.btn_login, 10);
    }

    public LoginBindingImpl(e_2 _bindingComponent, View _root) {
        // The bindings array has 11 slots, covering index 0 through the highest index, 10, in
        // sViewsWithIds.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11, null, sViewsWithIds));
    }

    // The views are looked up once and handed on here
    private LoginBindingImpl(e_2 _bindingComponent, View _root, Object[] bindings) {
        // The local field count of 4 matches the four registration ids, 0 to 3, that onFieldChange
        // handles. Slot 3 becomes contentLayout and slot 4 noInternetView.
        super(_bindingComponent, _root, 4, (TextView) bindings[7], (TextView) bindings[10], (RelativeLayout) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[9], (View) bindings[4]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag the layout placed on the view, now that the reference is held in
        // a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.contentLayout.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        // Overwrites the -1 set above with 32, which every mask in executeBindings includes, so
        // the first pass computes all views.
        this.invalidateAll();
    }

    /**
     * Flags are copied and cleared under the lock, so a change arriving during the pass sets fresh
     * bits and triggers another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PodcastListViewModel listViewModel = this.mViewModel;

        boolean refreshingValue;
        boolean loadingValue;

        // 0x3f covers all six input bits. Inside, 0x37 (all but loading) decides whether
        // refreshing is read, and 0x38 (loading, view model, full refresh) decides whether loading
        // is read.
        if ((0x3fL & dirtyFlags) != 0L) {

            long refreshingDirty = dirtyFlags & 0x37L;
            if (refreshingDirty != 0L) {
                ObservableBoolean refreshing;
                if (listViewModel != null) {
                    refreshing = listViewModel.refreshing;
                } else {
                    refreshing = null;
                }
                // Registers refreshing under id 2, so a later change reaches
                // onChangeViewModelRefreshing and sets bit 4.
                this.updateRegistration(2, refreshing);
                if (refreshing != null) {
                    refreshingValue = refreshing.get();
                } else {
                    refreshingValue = false;
                }

                if (refreshingDirty != 0L) {
                    if (refreshingValue) {
                        // 0x20000 records refreshing true and 0x10000 refreshing false; only the
                        // false branch leads on to reading emptyFlag below.
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                refreshingValue = false;
            }

            long loadingDirty = dirtyFlags & 0x38L;
            if (loadingDirty != 0L) {
                ObservableBoolean loading;
                if (listViewModel != null) {
                    loading = listViewModel.loading;
                } else {
                    loading = null;
                }

                this.updateRegistration(3, loading);

                if (loading != null) {
                    loadingValue = loading.get();
                } else {
                    loadingValue = false;
                }
                if (loadingDirty != 0L) {
                    // 2048 (0x800) records loading true and 1024 loading false; only 0x800 lets
                    // the session check below run.
                    dirtyFlags |= loadingValue ? 2048L : 1024L;
                }
            } else {
                loadingValue = false;
            }
        } else {
            refreshingValue = false;
            loadingValue = false;
        }

        boolean emptyValue;
        boolean loggedIn;
        // 0x10800 combines the refreshing-false bit and the loading-true bit; each part reads its
        // own value below.
        if ((0x10800L & dirtyFlags) != 0L) {
            long emptyDirty = dirtyFlags & 0x10000L;
            if (emptyDirty != 0L) {
                ObservableBoolean emptyFlag;
                if (listViewModel != null) {
                    emptyFlag = listViewModel.emptyFlag;
                } else {
                    emptyFlag = null;
                }
                this.updateRegistration(0, emptyFlag);
                if (emptyFlag != null) {
                    emptyValue = emptyFlag.get();
                } else {
                    emptyValue = false;
                }
                if (emptyDirty != 0L) {
                    if (emptyValue) {
                        // 0x80 records empty true and 0x40 empty false; only 0x80 leads to reading
                        // errorFlag.
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                emptyValue = false;
            }
            // The session is checked only while loading is true and a view model is set; in every
            // other case loggedIn stays false.
            if ((dirtyFlags & 0x800L) != 0L && listViewModel != null) {
                loggedIn = Analytics.isLoggedIn(SessionManager.getSession());
            } else {
                loggedIn = false;
            }
        } else {
            loggedIn = false;
            emptyValue = false;
        }

        long loginDirty = dirtyFlags & 0x38L;
        int contentVisibility;
        int loggedInHiddenVisibility;
        if (loginDirty != 0L) {
            if (!loadingValue) {
                loggedIn = false;
            }
            if (loginDirty != 0L) {
                long flagsFirst;
                long flagsSecond;
                if (loggedIn) {
                    flagsFirst = dirtyFlags | 0x2000L;
                    flagsSecond = 32768L;
                } else {
                    flagsFirst = dirtyFlags | 0x1000L;
                    flagsSecond = 16384L;
                }
                dirtyFlags = flagsFirst | flagsSecond;
            }
            // Example: loading true with a logged-in session gives 0 (VISIBLE) for contentLayout
            // and 8 (GONE) for the two other layouts; any other case gives the reverse.
            contentVisibility = loggedIn ? 0 : 8;
            if (loggedIn) {
                loggedInHiddenVisibility = 8;
            } else {
                loggedInHiddenVisibility = 0;
            }
        } else {
            loggedInHiddenVisibility = 0;
            contentVisibility = 0;
        }

        boolean showNoInternet = true;
        boolean errorValue;
        if ((dirtyFlags & 0x80L) != 0L) {
            ObservableBoolean errorFlag;
            if (listViewModel != null) {
                errorFlag = listViewModel.errorFlag;
            } else {
                errorFlag = null;
            }
            this.updateRegistration(1, errorFlag);
            if (errorFlag != null) {
                errorValue = errorFlag.get();
            } else {
                errorValue = false;
            }
        } else {
            errorValue = false;
        }
        // errorValue survives only when refreshing is false and emptyFlag is true; every other
        // path clears it.
        if ((0x10000L & dirtyFlags) == 0L || !emptyValue) {
            errorValue = false;
        }

        long noInternetDirty = dirtyFlags & 0x37L;
        int noInternetVisibility;
        if (noInternetDirty != 0L) {
            // While refreshing, showNoInternet keeps its initial true. Example: refreshing false,
            // empty true and error true give 0 (VISIBLE); refreshing false with empty false gives
            // 8 (GONE).
            if (!refreshingValue) {
                showNoInternet = errorValue;
            }
            if (noInternetDirty != 0L) {
                dirtyFlags |= showNoInternet ? 512L : 256L;
            }
            if (!showNoInternet) {
                noInternetVisibility = 8;
            } else {
                noInternetVisibility = 0;
            }
        } else {
            noInternetVisibility = 0;
        }

        // Views are written only for the masks whose inputs changed. A change of refreshing alone
        // (bit 4) leaves these three layouts untouched, and a change of loading alone (bit 8)
        // leaves noInternetView untouched.
        if ((dirtyFlags & 0x38L) != 0L) {
            this.mboundView1.setVisibility(loggedInHiddenVisibility);
            this.mboundView2.setVisibility(loggedInHiddenVisibility);
            this.contentLayout.setVisibility(contentVisibility);
        }


        if ((dirtyFlags & 0x37L) != 0L) {

            this.noInternetView.setVisibility(noInternetVisibility);
        }

    }

    /**
     * localFieldId is the id given to updateRegistration: 0 emptyFlag, 1 errorFlag, 2 refreshing,
     * 3 loading. Returning true tells the base class that a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelEmptyFlag((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeViewModelErrorFlag((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }

        return false;
    }

    // Field id 0 stands for a change of the whole observable
    private boolean onChangeViewModelLoading(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 8 falls only in masks 0x38 and 0x3f, so only the loading-dependent layouts
                // are recomputed.
                this.mDirtyFlags |= 8L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModelRefreshing(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 falls in 0x37, so a refreshing change recomputes the no-internet view.
                this.mDirtyFlags |= 4L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModelErrorFlag(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 reaches the error read only through the empty-true branch, so it matters
                // only while refreshing is false and the list is empty.
                this.mDirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModelEmptyFlag(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    /**
     * Bit 16 lies in every mask, so a new view model recomputes all four visibilities on the next
     * pass.
     */
    @Override
    public void setViewModel(PodcastListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, until executeBindings has consumed it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Assigns rather than ORs, because bit 32 alone already selects every branch.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }
}
