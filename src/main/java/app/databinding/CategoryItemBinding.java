/*
 * Binds a category card to a PodcastViewModel: the label shows viewModel.podcast.categoryObj.name,
 * and a click on the icon opens a CategoryFragment. Setters and field-change callbacks only set
 * bits in dirtyFlags under a lock. c() takes and clears those bits in one step, then updates only
 * the views whose inputs are flagged. The constructor ends with h(), so the first c() installs the
 * click listener and fills the name.
 */
package app.databinding;

import app.podcast.contract.PodcastMarker;
import app.podcast.viewmodel2.PodcastViewModel;
import app.podcast.ui.CategoryFragment;
import app.podcast.ui.PodcastCreateEditFragment;
import app.ui.listener.PositionClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import support.widget.BindingAdapters;
import support.binding.DataBindingComponent;

import com.velbezo.R;
import com.velbezo.podcast.model.Category;
import com.velbezo.podcast.model.Podcast;

import java.util.Objects;

public class CategoryItemBinding extends CategoryCardBinding implements PositionClickListener.ItemClickCallback {
    /**
     * Pending-change bits: 1 the podcast object, 2 the click handler, 4 the view model, 8
     * categoryObj, 16 the initial full bind. The starting -1 is replaced by h() inside the
     * constructor.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    public final View.OnClickListener itemClickListener;

    public CategoryItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    /**
     * Slot 0 of bindings is the root LinearLayout, slot 1 the name TextView and slot 2 the icon;
     * the 1 passed up is the number of observed fields, matching the single case in onFieldChange.
     */
    private CategoryItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1,
                (ImageView) bindings[2],
                (TextView) bindings[1]);
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.categoryName.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // listeners
        itemClickListener = new PositionClickListener(this, 1);
        h();
    }

    /**
     * Clicking the icon builds a new CategoryFragment. The click handler must be a
     * PodcastCreateEditFragment.PodcastEditHandler or the cast throws. With no handler nothing happens,
     * and a null fragment throws from requireNonNull.
     */
    @Override
    public final void onItemClick(int position, View view) {
        PodcastCreateEditFragment.PodcastEditHandler handler = (PodcastCreateEditFragment.PodcastEditHandler) clickHandler;
        if (handler != null) {
            PodcastCreateEditFragment fragment = handler.getFragment();
            Objects.requireNonNull(fragment);
            CategoryFragment categoryFragment = new CategoryFragment();
            categoryFragment.show(fragment.getChildFragmentManager(), categoryFragment.z);
        }
    }

    @Override
    public void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        PodcastViewModel viewModel = this.podcastItemViewModel;
        String viewModelPodcastPodcastCategoryObjName = null;
        Podcast podcast = null;

        // Mask 29 is bits 1, 4, 8 and 16, so a new view model, a replaced podcast, a categoryObj
        // change or the initial bind recompute the name; bit 2 is left out because the handler is
        // read only when a click arrives.
        if ((dirtyFlags & 29L) != 0) {


            if (viewModel != null) {
                // read viewModel.podcast
                podcast = viewModel.podcast;
            }

            // observable field notification
            y(0, podcast);
            Category podcastCategoryObj = null;

            // Any null link in viewModel, podcast or categoryObj leaves the name null, and that
            // null is what BindingAdapters.setText receives.
            if (podcast != null) {
                // read viewModel.podcast.categoryObj
                podcastCategoryObj = podcast.getCategoryObj();
            }

            if (podcastCategoryObj != null) {
                // read viewModel.podcast.categoryObj.name
                viewModelPodcastPodcastCategoryObjName = podcastCategoryObj.getName();
            }
        }
        // Bit 16 is set only by h(), so the listener is attached once per full rebind rather than
        // on every data change.
        if ((dirtyFlags & 16L) != 0) {

            iconView.setOnClickListener(itemClickListener);
        }

        if ((dirtyFlags & 29L) != 0) {
            BindingAdapters.setText(this.categoryName, viewModelPodcastPodcastCategoryObjName);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPodcast((Podcast) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the podcast reported a change as a whole and maps to bit 1; fieldId 4 is
     * categoryObj and maps to bit 8; any other property returns false and leaves dirtyFlags as it
     * is.
     */
    private boolean onChangeViewModelPodcast(Podcast viewModelPodcast, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 4) {
            // categoryObj
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClickHandler(PodcastMarker ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.v();
    }

    @Override
    public void setViewModel(PodcastViewModel ViewModel) {
        this.podcastItemViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(24);
        super.v();
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void h() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        super.v();
    }

}
