/*
 * Binds one episode to a card: the episode's status, title, publish time, cover URL and play
 * duration become view texts, visibilities, a card alpha and a cover-image request, and taps on
 * three views become calls on the list callback. The setters store a value, set its dirty bit and
 * request a rebind. executeBindings later snapshots and clears the bits under the object lock, and
 * it redraws only for a new episode or a full refresh. The model and position are never drawn.
 * onItemClick reads them at tap time, so they only need to be current when a tap happens.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.images.AppRequestBuilder;
import app.ui.callback.ListChangeCallback;
import app.ui.listener.PositionClickListener;
import app.util.AppUtils;

import com.velbezo.R;
import com.velbezo.episode.model.HSEpisode;
import com.velbezo.episode.model.Play;

public class EpisodeCardBinding extends EpisodeItemBinding implements PositionClickListener.ItemClickCallback {
    /**
     * Maps the card_image id to binding index 10, which the constructor passes to the superclass
     * as its CardView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener mCallback32;
    public final View.OnClickListener mCallback31;
    @NonNull
    public final CardView mboundView0;
    public final View.OnClickListener mCallback33;
    /**
     * Accessed only inside synchronized(this), so a bit set by a setter cannot be lost between the
     * snapshot and the reset in executeBindings.
     */
    public long mDirtyFlags;

    public EpisodeCardBinding(@Nullable c.l.e_2 bindingComponent, @NonNull View root) {
        // mapBindings collects 11 views from the root: index 0 is the root CardView and index 10
        // is card_image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private EpisodeCardBinding(c.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[10], (ImageButton) bindings[7], (ImageButton) bindings[9], (ImageButton) bindings[8], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[6], (RelativeLayout) bindings[1]);
        // Starts with every bit set; invalidateAll at the end replaces this with bit 8 alone.
        this.mDirtyFlags = -1;
        this.downloadButton.setTag(null);
        this.pauseButton.setTag(null);
        this.playButton.setTag(null);
        this.coverImage.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.durationText.setTag(null);
        this.dateText.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view.
        root.setTag(R.id.dataBinding, this);
        // Ids 1 to 3 are the childViewId values onItemClick receives; executeBindings wires 1 to
        // rootLayout, 2 to playButton and 3 to pauseButton.
        this.mCallback32 = new PositionClickListener(this, 2);
        this.mCallback31 = new PositionClickListener(this, 1);
        this.mCallback33 = new PositionClickListener(this, 3);
        // Forces the first executeBindings to draw every view and attach the click listeners,
        // which are only attached under bit 8.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.card_image, 10);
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
            // Sets only bit 8 rather than all bits; every redraw test in executeBindings accepts 8
            // as a full refresh.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // app.ui.listener.PositionClickListener.ItemClickCallback
    public final void onItemClick(int childViewId, View v) {
        ListChangeCallback model;
        HSEpisode episode;
        int position;
        int action;
        if (childViewId != 1) {
            if (childViewId != 2) {
                if (childViewId != 3) {
                    return;
                }
                Integer position3 = this.mPosition;
                model = this.mModel;
                episode = this.mEpisode;
                if (model == null) {
                    return;
                }
                // The Integer position is unboxed here, so it must have been set before a tap
                // reaches this point.
                position = position3;
                action = 8;
            } else {
                Integer position2 = this.mPosition;
                model = this.mModel;
                episode = this.mEpisode;
                if (model == null) {
                    return;
                }
                position = position2;
                action = 4;
            }
        } else {
            Integer position1 = this.mPosition;
            model = this.mModel;
            episode = this.mEpisode;
            if (model == null) {
                return;
            }
            position = position1;
            action = 9;
        }
        // The episode is passed on as it is, possibly null, together with the position and the
        // action code.
        model.onItemRangeChanged(episode, position, action);
    }

    @Override // app.databinding.EpisodeItemBinding
    public void setModel(@Nullable ListChangeCallback value) {
        this.mModel = value;
        synchronized (this) {
            // Bit 1 triggers no view work in executeBindings; the model matters only to
            // onItemClick.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override // app.databinding.EpisodeItemBinding
    public void setEpisode(@Nullable HSEpisode value) {
        this.mEpisode = value;
        synchronized (this) {
            // Bit 2 is the only setter bit that makes executeBindings redraw the episode views.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override // app.databinding.EpisodeItemBinding
    public void setPosition(@Nullable Integer value) {
        this.mPosition = value;
        synchronized (this) {
            // Like the model bit, bit 4 causes no redraw, because the position is read only when a
            // tap arrives.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass received a local field count of 0, so no observable is registered and
        // there is no field change to handle.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long mask;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by a setter during the redraw remain
            // for the next pass.
            mask = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HSEpisode episode = this.mEpisode;
        float cardAlpha = 0.0f;
        Long length = null;
        String date = null;
        // dirty bits: 1 model, 2 episode, 4 position, 8 invalidate all
        long episodeMask = mask & 10;
        boolean canDownload;
        boolean isProcessingJust;
        int playVis;
        int downloadVis;
        int deleteVis;
        String episodeTime;
        String episodeTitle;
        String publishTime;
        String episodeCoverUrl;
        // 10 is 2 | 8; a model or position change alone skips all of the episode work below.
        if (episodeMask != 0) {
            Play play;
            int status;
            if (episode != null) {
                publishTime = episode.getPublishTime();
                episodeCoverUrl = episode.getImage();
                play = episode.getPlay();
                status = episode.getStatus();
                episodeTitle = episode.getTitle();
            } else {
                episodeTitle = null;
                publishTime = null;
                episodeCoverUrl = null;
                play = null;
                // A null episode is treated as status 0, with null texts and no duration.
                status = 0;
            }
            if (play != null) {
                // A missing Play leaves length null, which safeUnbox below turns into 0.
                length = play.getDurationInSec();
            }
            // The status drives four flags: 0 selects the draft string, anything but 2 keeps
            // pauseButton visible, 3 shows downloadButton, and 1 shows playButton and authorText
            // and brightens the card.
            boolean isPublished = status == 0;
            boolean isInProgress = status != 2;
            canDownload = status == 3;
            isProcessingJust = status == 1;
            if (episodeMask != 0) {
                // These higher bits only record which branch was taken; the later tests look at
                // bits 2 and 8 only, so they change nothing that is drawn.
                mask |= isPublished ? 32768 : 16384;
            }
            if ((mask & 10) != 0) {
                mask |= isInProgress ? 32 : 16;
            }
            if ((mask & 10) != 0) {
                mask |= canDownload ? 512 : 256;
            }
            if ((mask & 10) != 0) {
                mask |= isProcessingJust ? 128 | 8192 | 131072 : 64 | 4096 | 65536;
            }
            // For example, a duration of 90 seconds becomes 90000 ms for formatDuration, and a
            // missing one becomes 0.
            long durationSec = ViewDataBinding.safeUnbox(length);
            if (isPublished) {
                date = this.dateText.getResources().getString(R.string.draft);
            } else {
                date = this.dateText.getResources().getString(R.string.processing);
            }
            // The values are View constants (0 VISIBLE, 4 INVISIBLE, 8 GONE), so status 2 hides
            // pauseButton but keeps its space.
            playVis = isInProgress ? 0 : 4;
            downloadVis = canDownload ? 0 : 8;
            // Status 1 gives an alpha of 0.8, and every other status gives 0.4.
            cardAlpha = isProcessingJust ? 0.8f : 0.4f;
            deleteVis = isProcessingJust ? 0 : 8;
            episodeTime = AppUtils.formatDuration(durationSec * 1000);
        } else {
            publishTime = null;
            episodeTitle = null;
            episodeCoverUrl = null;
            episodeTime = null;
            canDownload = false;
            isProcessingJust = false;
            playVis = 0;
            downloadVis = 0;
            deleteVis = 0;
        }
        long statusMask = mask & 10;
        int dateVis;
        if (statusMask != 0) {
            // The date is hidden for status 3 or 1 and shown for 0 and 2; for example, status 2
            // shows the processing string and status 0 the draft string.
            boolean hideDate = canDownload;
            if (isProcessingJust) {
                hideDate = true;
            }
            if (statusMask != 0) {
                mask |= hideDate ? 2048 : 1024;
            }
            dateVis = hideDate ? 8 : 0;
        } else {
            dateVis = 0;
        }
        if ((mask & 10) != 0) {
            this.downloadButton.setVisibility(downloadVis);
            this.pauseButton.setVisibility(playVis);
            this.playButton.setVisibility(deleteVis);
            ImageView coverImage = this.coverImage;
            // The corner radius is read in pixels from R.dimen.coverart_radius and passed into the
            // request chain with the cover URL; coverImage is passed at the end of the chain.
            int radius = coverImage.getContext().getResources().getDimensionPixelSize(R.dimen.coverart_radius);
            a.d.a.h_2 request = a.h.a.f.a_2.y0(coverImage.getContext()).n();
            request.H(episodeCoverUrl);
            ((AppRequestBuilder) ((AppRequestBuilder) request).v(new a.d.a.m.w.c.y(radius), true)).N().F(coverImage);
            // The texts go to the views exactly as written: titleText gets the publish time,
            // authorText the formatted duration and durationText the title.
            TextViewBindingAdapter.setText(this.titleText, publishTime);
            this.authorText.setVisibility(deleteVis);
            TextViewBindingAdapter.setText(this.authorText, episodeTime);
            TextViewBindingAdapter.setText(this.durationText, episodeTitle);
            TextViewBindingAdapter.setText(this.dateText, date);
            this.dateText.setVisibility(dateVis);
            // setAlpha exists from API 11 on, so older platforms keep the default card opacity.
            if (ViewDataBinding.SDK_INT >= 11) {
                this.mboundView0.setAlpha(cardAlpha);
            }
        }
        // The listeners are attached only on a full refresh; because they read model, episode and
        // position at tap time, later setter calls need no re-attachment.
        if ((mask & 8) != 0) {
            this.pauseButton.setOnClickListener(this.mCallback33);
            this.playButton.setOnClickListener(this.mCallback32);
            this.rootLayout.setOnClickListener(this.mCallback31);
        }
    }
}
