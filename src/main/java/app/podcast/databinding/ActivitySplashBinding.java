package app.podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.velbezo.R;

import app.databinding.ImageSectionBinding;
import app.podcast.viewmodel.PodcastListViewModel;
import androidx.databinding.ObservableBoolean;

/**
 * Binds activity_splash. Slots: 0 root, 1 @iv_logo, 2 @iv_wave, 3 @view_no_internet (closeView).
 * The no-internet view shows while the list model is offline (refreshing, observed in slot 0) or
 * after a failed load (errorFlag, slot 1), with the retry button.
 */
public class ActivitySplashBinding extends ImageSectionBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.iv_wave, 2);
        sViewsWithIds.put(R.id.view_no_internet, 3);
    }

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivitySplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (View) bindings[3]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(PodcastListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        PodcastListViewModel viewModel = this.mViewModel;
        ObservableBoolean refreshing = viewModel != null ? viewModel.refreshing : null;
        ObservableBoolean errorFlag = viewModel != null ? viewModel.errorFlag : null;
        this.updateRegistration(0, refreshing);
        this.updateRegistration(1, errorFlag);
        boolean offline = isSet(refreshing) || isSet(errorFlag);
        this.closeView.setVisibility(offline ? View.VISIBLE : View.GONE);
    }

    private static boolean isSet(ObservableBoolean flag) {
        return flag != null && flag.get();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
}
