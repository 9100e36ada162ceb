/*
 * Copies the title, author, description and image of the view model's podcast into the card views.
 * No observable fields are registered, so only setViewModel and invalidateAll mark the binding
 * dirty. executeBindings then reads the podcast once and writes all four views together.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velbezo.R;
import com.velbezo.podcast.model.HSPodcast;

import app.dashboard.ui.DescriptionDialogFragment;
import app.podcast.viewmodel.PodcastDetailViewModel;
import c.l.e_2;

public class PodcastCardBindingImpl extends PodcastCardBinding {
    /**
     * Slots 6 and 7 are found by layout id; slots 0 to 5 come from views tagged in the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.view_header_image, 6);
        sViewsWithIds.put(R.id.card_image, 7);
    }

    public PodcastCardBindingImpl(e_2 _bindingComponent, View _root) {
        // Eight slots cover indexes 0 to 7.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 8, null, sViewsWithIds));
    }

    // The views are looked up once and handed on here
    private PodcastCardBindingImpl(e_2 _bindingComponent, View _root, Object[] bindings) {
        // A local field count of 0 matches the absence of observable registrations. Slot 5 is the
        // image, 1 the container, 4 the author, 2 the description and 3 the title.
        super(_bindingComponent, _root, 0, (CardView) bindings[7], (ImageView) bindings[5], (RelativeLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[6]);
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.containerLayout.setTag(null);
        this.authorText.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        // Replaces the -1 above with 2, so the first executeBindings binds every view.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PodcastDetailViewModel detailViewModel = this.mViewModel;
        // Pre-set to null because the null-podcast branch below never assigns it, so loadImage
        // then receives null.
        String podcastImage = null;
        String podcastTitle;
        String podcastAuthor;
        String podcastDescription;

        // Bit 1 marks a new view model and bit 2 a full refresh; mask 3 covers both.
        if ((dirtyFlags & 3L) != 0L) {
            HSPodcast podcast;
            if (detailViewModel != null) {
                podcast = detailViewModel.podcast;
            } else {
                podcast = null;
            }

            // With no view model or no podcast, every text is null and the views are set from
            // those nulls.
            if (podcast != null) {
                podcastDescription = podcast.getDescription();
                podcastTitle = podcast.getTitle();
                podcastAuthor = podcast.getAuthor();
                podcastImage = podcast.getImage();
            } else {
                podcastDescription = null;
                podcastTitle = null;
                podcastAuthor = null;
            }
        } else {
            podcastDescription = null;
            podcastTitle = null;
            podcastAuthor = null;
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The image goes through the static DescriptionDialogFragment.loadImage with the
            // current string, including null.
            DescriptionDialogFragment.loadImage(this.imageView, podcastImage);

            TextViewBindingAdapter.setText(this.authorText, podcastAuthor);
            TextViewBindingAdapter.setText(this.descriptionText, podcastDescription);
            TextViewBindingAdapter.setText(this.titleText, podcastTitle);

        }

    }

    /**
     * Bit 1 falls in mask 3, so a new view model rebinds all four views on the next pass.
     */
    @Override
    public void setViewModel(PodcastDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Assigns rather than ORs, because bit 2 already selects the only branch.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * Always false, because this binding never registers an observable through updateRegistration.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
