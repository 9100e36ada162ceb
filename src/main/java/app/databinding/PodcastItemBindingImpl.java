/*
 * Binds a PodcastViewModel to a row with a cover image and a title, and opens a LanguageFragment
 * dialog when the cover is tapped. Setters and observed Podcast changes OR bits into mDirtyFlags
 * and call requestRebind. executeBindings later takes and clears those bits under the object lock
 * and refreshes only the views they cover. The title shows the name of the podcast's language
 * object, and the Podcast inside the view model is observed in slot 0 so that its changes rebind
 * the row. The cover click goes through a PositionClickListener with id 1 to onItemClick, which
 * reads mListener at click time.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;

import com.velbezo.R;
import com.velbezo.podcast.model.Language;
import com.velbezo.podcast.model.Podcast;

import app.ui.listener.PositionClickListener;
import app.podcast.contract.PodcastMarker;
import app.podcast.ui.LanguageFragment;
import app.podcast.ui.PodcastCreateEditFragment;
import app.podcast.viewmodel2.PodcastViewModel;

public class PodcastItemBindingImpl extends PodcastItemBinding implements PositionClickListener.ItemClickCallback {

    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickListener;

    public PodcastItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: index 0 is the root LinearLayout, 1 the title and 2 the
        // cover, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private PodcastItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives the single observable slot used by
        // updateRegistration(0, ...) and handled as case 0 of onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.coverImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Id 1 comes back as the position argument of onItemClick when the cover is clicked;
        // executeBindings attaches this listener.
        clickListener = new PositionClickListener(this, 1);
        // Construction ends with a full rebind request, so the first executeBindings sets both the
        // title text and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x10 alone already selects every block in executeBindings,
                // since 0x1d includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePodcastPodcast((Podcast) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the Podcast itself dirty (0x1) and field id 13 marks its language object
     * (0x8); both bits fall in 0x1d, so the title is recomputed. Any other field id returns false
     * and schedules nothing.
     */
    private boolean onChangePodcastPodcast(Podcast Podcast, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListener(@Nullable PodcastMarker Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 lies outside 0x1d and 0x10, so the rebind it requests changes no view;
            // onItemClick reads mListener directly when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setPodcast(@Nullable PodcastViewModel Podcast) {
        this.mPodcast = Podcast;
        synchronized(this) {
            // 0x4 is part of 0x1d, so a new view model refreshes the title and moves the slot 0
            // registration to its Podcast.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock means a setter running after this
        // point sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Language podcastLanguageObjInt = null;
        Podcast podcastPodcast = null;
        String podcastLanguageObjName = null;
        PodcastViewModel podcast = mPodcast;

        // 0x1d is 0x1 | 0x4 | 0x8 | 0x10. For example, after setPodcast the flags are 0x4, and 0x4
        // & 0x1d = 0x4, so this block runs; after only setListener they are 0x2 and it is skipped.
        if ((dirtyFlags & 0x1dL) != 0) {


                if (podcast != null) {
                    // read podcast.podcast
                    podcastPodcast = podcast.podcast;
                }
                // Runs even when podcastPodcast is null, so a cleared view model also stops the
                // observation of the previous Podcast.
                updateRegistration(0, podcastPodcast);


                // read podcast.podcast == null ? null : podcast.podcast.languageObj
                podcastLanguageObjInt = ((podcastPodcast) == (null)) ? null : podcastPodcast.getLanguageObj();


                // A null view model, Podcast or language object leaves the name null, and that
                // null is what setText receives.
                if (podcastLanguageObjInt != null) {
                    // read podcast.podcast.languageObj.name
                    podcastLanguageObjName = podcastLanguageObjInt.getName();
                }
        }
        // The click listener object never changes, so it is only attached on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.coverImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, podcastLanguageObjName);
        }
    }

    /**
     * The position is ignored because only id 1 exists. A set listener must be a
     * PodcastCreateEditFragment.PodcastEditHandler, or the cast throws ClassCastException.
     */
    @Override
    public final void onItemClick(int position, View view) {
        PodcastMarker listener = mListener;
        if (listener != null) {
            // The dialog is hosted by the handler's fragment through its child fragment manager,
            // and a new LanguageFragment is created on every tap.
            Fragment fragment = ((PodcastCreateEditFragment.PodcastEditHandler) listener).fragment;
            LanguageFragment languageFragment = new LanguageFragment();
            languageFragment.show(fragment.getChildFragmentManager(), languageFragment.z);
        }
    }
    // 0x1: podcast.podcast, 0x2: listener, 0x4: podcast, 0x8: podcast.podcast.languageObj, 0x10: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
