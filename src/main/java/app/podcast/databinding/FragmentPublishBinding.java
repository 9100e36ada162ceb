package app.podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velbezo.R;

import app.databinding.ShimmerHeaderBinding;
import app.episode.publish.PublishPlatformViewModel;
import androidx.databinding.ObservableBoolean;

/**
 * Binds fragment_publish. Tagged slots: 0 root, 1 shimmerLayout, 2 container. Id slots:
 * 3 @view_no_internet, 4 @tv_title (titleText), 5 @tv_subtext, 6 @tv_publish (subtitleText),
 * 7 @view_divider (divider), 8 @iv_back. The shimmer shows while platforms load (loading, slot 0);
 * the no-internet view while offline (publishing, slot 1); the list when neither.
 */
public class FragmentPublishBinding extends ShimmerHeaderBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final View noInternetView;

    static {
        sViewsWithIds.put(R.id.view_no_internet, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_subtext, 5);
        sViewsWithIds.put(R.id.tv_publish, 6);
        sViewsWithIds.put(R.id.view_divider, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
    }

    public FragmentPublishBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentPublishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (View) bindings[3], (ShimmerFrameLayout) bindings[1], (RelativeLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (View) bindings[7], (View) bindings[8]);
        this.noInternetView = (View) bindings[3];
        ((View) bindings[0]).setTag(null);
        this.shimmerLayout.setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setHeaderViewModel(PublishPlatformViewModel headerViewModel) {
        this.mHeaderViewModel = headerViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        PublishPlatformViewModel viewModel = this.mHeaderViewModel;
        ObservableBoolean loading = viewModel != null ? viewModel.loading : null;
        ObservableBoolean offline = viewModel != null ? viewModel.publishing : null;
        this.updateRegistration(0, loading);
        this.updateRegistration(1, offline);
        boolean loadingValue = loading != null && loading.get();
        boolean offlineValue = offline != null && offline.get();
        this.shimmerLayout.setVisibility(loadingValue ? View.VISIBLE : View.GONE);
        this.container.setVisibility(!loadingValue && !offlineValue ? View.VISIBLE : View.GONE);
        this.noInternetView.setVisibility(offlineValue ? View.VISIBLE : View.GONE);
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
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
}
