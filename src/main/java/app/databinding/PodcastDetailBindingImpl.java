/*
 * Fills the podcast detail views from the view model's podcast and decides three visibilities. The
 * add-episode button depends on whether the podcast can publish, the analytics layout on loading,
 * and the processing layout on a chain of status, episode count, in-process flag, network and
 * loading. noNetwork is registered under id 0, and the same loading observable under both id 1 and
 * id 2. Each trigger sets a dirty bit. executeBindings takes the bits and evaluates the chain step
 * by step, adding branch bits to a local copy so each step reads only what it needs, then writes
 * the changed views.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velbezo.R;
import com.velbezo.podcast.model.HSPodcast;

import app.dashboard.ui.DescriptionDialogFragment;
import app.podcast.viewmodel.PodcastDetailViewModel;
import c.l.e_2;
import androidx.databinding.ObservableBoolean;

public class PodcastDetailBindingImpl extends PodcastDetailBinding {
    /**
     * Slots 10 to 14 are found by layout id; slots 0 to 9 come from views tagged in the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a noNetwork change, 2 a loading change under id 1, 4 a loading change under id
     * 2, 8 a new view model and 16 a full refresh. Higher bits exist only in the local copy inside
     * executeBindings.
     */
    public long mDirtyFlags;
    public final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.btn_add_episode, 10);
        sViewsWithIds.put(R.id.tv_desc, 11);
        sViewsWithIds.put(R.id.lin_analytic_value, 12);
        sViewsWithIds.put(R.id.lin_analytic_head, 13);
        sViewsWithIds.put(R.id.card_image, 14);
    }

    public PodcastDetailBindingImpl(e_2 _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 15, null, sViewsWithIds));
    }

    // The views are looked up once and handed on here
    private PodcastDetailBindingImpl(e_2 _bindingComponent, View _root, Object[] bindings) {
        // Three local fields match registration ids 0 to 2. Slot 11, found by the tv_desc id,
        // becomes descriptionText.
        super(_bindingComponent, _root, 3, (TextView) bindings[10], (Button) bindings[2], (CardView) bindings[14], (ImageView) bindings[9], (LinearLayout) bindings[13], (LinearLayout) bindings[12], (RelativeLayout) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6]);
        this.mDirtyFlags = -1L;
        this.addEpisodeButton.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.analyticsLayout.setTag(null);
        this.processingLayout.setTag(null);
        this.authorText.setTag(null);
        this.statusText.setTag(null);
        this.listenCountText.setTag(null);
        this.titleText.setTag(null);
        this.subscriberCountText.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        // Sets the bits to 16, which every mask includes, so the first pass binds everything.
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
        // 16384 equals 0x4000, the episodes-present bit reused in the second episode check.
        long episodesExistFlag = 16384L;
        HSPodcast podcast;
        Long podcastEpisodes;
        int addEpisodeVisibility;
        int episodesExist;
        String statusMessage;
        int statusIsZero;
        int analyticsVisibility;
        String podcastTitle;
        String listenCount;
        String subscriberCount;
        String podcastAuthor;
        String podcastImage;

        // 0x1f covers all five input bits. Within it, 0x1d (everything but loading bit 2) reads
        // the podcast and its status, 0x18 reads the podcast fields, and 0x1a reads loading for
        // the analytics layout.
        if ((0x1fL & dirtyFlags) != 0L) {
            // 4 is View.INVISIBLE, used to hide the analytics layout while loading.
            int invisible = 4;
            if ((dirtyFlags & 0x1dL) != 0L) {

                if (detailViewModel != null) {
                    podcast = detailViewModel.podcast;
                } else {
                    podcast = null;
                }

                long podcastDirty = dirtyFlags & 0x18L;
                if (podcastDirty != 0L) {
                    boolean canPublish;
                    Long podcastListen;
                    Long podcastSubscriber;

                    if (podcast != null) {
                        podcastTitle = podcast.getTitle();
                        canPublish = podcast.isCanPublish();
                        podcastListen = podcast.getListen();
                        podcastSubscriber = podcast.getSubscriber();
                        podcastAuthor = podcast.getAuthor();
                        podcastImage = podcast.getImage();
                        podcastEpisodes = podcast.getEpisodes();
                    } else {
                        podcastTitle = null;
                        canPublish = false;
                        podcastListen = null;
                        podcastSubscriber = null;
                        podcastAuthor = null;
                        podcastImage = null;
                        podcastEpisodes = null;
                    }

                    if (podcastDirty != 0L) {
                        dirtyFlags |= canPublish ? 4096L : 2048L;
                    }

                    // 0 (VISIBLE) when the podcast can publish, otherwise 4 (INVISIBLE), so the
                    // button keeps its space.
                    addEpisodeVisibility = canPublish ? 0 : 4;

                    // safeUnbox turns a null Long into 0, so a missing count shows as 0; a listen
                    // count of 1200 becomes the text 1200.
                    long listenValue = ViewDataBinding.safeUnbox(podcastListen);
                    long subscriberValue = ViewDataBinding.safeUnbox(podcastSubscriber);
                    long episodesValue = ViewDataBinding.safeUnbox(podcastEpisodes);

                    listenCount = Long.toString(listenValue);
                    subscriberCount = Long.toString(subscriberValue);
                    if (episodesValue > 0L) {
                        episodesExist = 1;
                    } else {
                        episodesExist = 0;
                    }

                    if ((dirtyFlags & 0x18L) != 0L) {
                        if (episodesExist != 0) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }

                    if ((dirtyFlags & 0x10000L) != 0L) {
                        if (episodesExist != 0) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                    // More than zero episodes selects the podcast_processed string; otherwise
                    // podcast_being_process is used.
                    statusMessage = episodesExist != 0 ? this.statusText.getResources().getString(R.string.podcast_processed)
                            : this.statusText.getResources().getString(R.string.podcast_being_process);
                } else {
                    addEpisodeVisibility = 0;
                    statusMessage = null;
                    podcastTitle = null;
                    listenCount = null;
                    subscriberCount = null;
                    episodesExist = 0;
                    podcastAuthor = null;
                    podcastImage = null;
                    podcastEpisodes = null;
                }

                // A null podcast or a null status unboxes to 0, so statusIsZero is 1 in those
                // cases too. 0x10000 then records status zero and 0x8000 non-zero.
                if (ViewDataBinding.safeUnbox(podcast != null ? podcast.getStatus() : null) == 0L) {
                    statusIsZero = 1;
                } else {
                    statusIsZero = 0;
                }
                if ((dirtyFlags & 0x1dL) != 0L) {
                    if (statusIsZero != 0) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                podcast = null;
                addEpisodeVisibility = 0;
                statusMessage = null;
                statusIsZero = 0;
                podcastTitle = null;
                listenCount = null;
                subscriberCount = null;
                episodesExist = 0;
                podcastAuthor = null;
                podcastImage = null;
                podcastEpisodes = null;
            }

            long loadingDirty = dirtyFlags & 0x1aL;
            if (loadingDirty != 0L) {
                ObservableBoolean loadingObservable;
                if (detailViewModel != null) {
                    loadingObservable = detailViewModel.loading;
                } else {
                    loadingObservable = null;
                }

                this.updateRegistration(1, loadingObservable);

                boolean loadingValue;
                if (loadingObservable != null) {
                    loadingValue = loadingObservable.get();
                } else {
                    loadingValue = false;
                }
                if (loadingDirty != 0L) {
                    dirtyFlags |= loadingValue ? 1048576L : 524288L;
                }

                // Example: loading true gives 4 (INVISIBLE) for the analytics layout, and loading
                // false gives 0 (VISIBLE).
                analyticsVisibility = !loadingValue ? 0 : invisible;
            } else {
                analyticsVisibility = 0;
            }
        } else {
            podcast = null;
            addEpisodeVisibility = 0;
            statusMessage = null;
            statusIsZero = 0;
            analyticsVisibility = 0;
            podcastTitle = null;
            listenCount = null;
            episodesExist = 0;
            podcastEpisodes = null;
            subscriberCount = null;
            podcastAuthor = null;
            podcastImage = null;
        }

        // With status zero, the episode count is checked again. A null podcast falls back to
        // podcastEpisodes, which is then null and unboxes to 0.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (detailViewModel != null) {
                podcast = detailViewModel.podcast;
            }
            if (ViewDataBinding.safeUnbox(podcast != null ? podcast.getEpisodes() : podcastEpisodes) > 0L) {
                episodesExist = 1;
            } else {
                episodesExist = 0;
            }
            if ((dirtyFlags & 0x18L) != 0L) {
                // episodesExistFlag is 0x4000 (episodes present) and 8192 is 0x2000 (none).
                dirtyFlags |= episodesExist == 0 ? 8192L : episodesExistFlag;
            }
            if ((dirtyFlags & 0x10000L) != 0L) {
                if (episodesExist != 0) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }

        // isEpisodesInProcess is read only when status is zero and no episodes exist (0x20000).
        // With episodes present the result is forced true; with a non-zero status it is false.
        boolean episodesInProcess;
        if ((dirtyFlags & 0x20000L) != 0L && podcast != null) {
            episodesInProcess = podcast.isEpisodesInProcess();
        } else {
            episodesInProcess = false;
        }
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (episodesExist != 0) {
                episodesInProcess = true;
            }
        } else {
            episodesInProcess = false;
        }

        long processingDirty = dirtyFlags & 0x1dL;
        if (processingDirty != 0L) {
            // Example: status 0 with 3 episodes gives true; status 0 with no episodes and
            // isEpisodesInProcess false gives false; status 2 gives false whatever the rest.
            if (statusIsZero == 0) {
                episodesInProcess = false;
            }
            if (processingDirty != 0L) {
                if (episodesInProcess) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            episodesInProcess = false;
        }

        boolean online;
        // noNetwork is read and registered under id 0 only while episodes are in process. online
        // is its negation, so a null observable counts as online.
        if ((dirtyFlags & 0x400L) != 0L) {
            ObservableBoolean noNetwork;
            if (detailViewModel != null) {
                noNetwork = detailViewModel.noNetwork;
            } else {
                noNetwork = null;
            }
            this.updateRegistration(0, noNetwork);
            online = !(noNetwork != null ? noNetwork.get() : false);
        } else {
            online = false;
        }

        long onlineDirty = dirtyFlags & 0x1dL;
        if (onlineDirty != 0L) {
            // online stays true only if episodes are in process; its bit 0x40 then lets the
            // loading check run.
            if (!episodesInProcess) {
                online = false;
            }
            if (onlineDirty != 0L) {
                if (online) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            online = false;
        }

        boolean notLoading;
        if ((dirtyFlags & 0x40L) != 0L) {
            ObservableBoolean loading;
            if (detailViewModel != null) {
                loading = detailViewModel.loading;
            } else {
                loading = null;
            }
            // The same loading observable is registered again under id 2. While this registration
            // holds, a change also sets bit 4, which lies in 0x1d and reruns this chain.
            this.updateRegistration(2, loading);
            notLoading = !(loading != null ? loading.get() : false);
        } else {
            notLoading = false;
        }

        long visibilityDirty = dirtyFlags & 0x1dL;
        int processingVisibility;
        if (visibilityDirty != 0L) {
            if (!online) {
                notLoading = false;
            }
            if (visibilityDirty != 0L) {
                dirtyFlags |= notLoading ? 256L : 128L;
            }
            // Example: status 0, 3 episodes, noNetwork false and loading false give 0 (VISIBLE);
            // switching loading to true gives 8 (GONE).
            if (!notLoading) {
                processingVisibility = 8;
            } else {
                processingVisibility = 0;
            }
        } else {
            processingVisibility = 0;
        }

        // Texts, image and button are written only for a new view model or a full refresh, never
        // for observable changes.
        if ((dirtyFlags & 0x18L) != 0L) {
            this.addEpisodeButton.setVisibility(addEpisodeVisibility);

            DescriptionDialogFragment.loadImage(this.imageView, podcastImage);
            TextViewBindingAdapter.setText(this.authorText, podcastAuthor);
            TextViewBindingAdapter.setText(this.statusText, statusMessage);
            TextViewBindingAdapter.setText(this.listenCountText, listenCount);
            TextViewBindingAdapter.setText(this.titleText, podcastTitle);
            TextViewBindingAdapter.setText(this.subscriberCountText, subscriberCount);
        }

        // The analytics layout follows loading bit 2. The processing layout follows the 0x1d bits,
        // which include loading bit 4 but not bit 2.
        if ((0x1aL & dirtyFlags) != 0L) {
            this.analyticsLayout.setVisibility(analyticsVisibility);
        }

        if ((dirtyFlags & 0x1dL) != 0L) {
            this.processingLayout.setVisibility(processingVisibility);
        }

    }

    /**
     * Ids 1 and 2 both carry the loading observable but set different bits, so each reruns its own
     * part of executeBindings.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelNoNetwork((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeViewModelLoadingProcessing((ObservableBoolean) object, fieldId);
        }

        return false;
    }

    // Field id 0 stands for a change of the whole observable
    private boolean onChangeViewModelNoNetwork(ObservableBoolean noNetwork, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 lies in 0x1d but not in 0x18 or 0x1a, so a network change reruns the
                // status and processing chain without touching the texts.
                this.mDirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 lies only in 0x1a and 0x1f, so on its own it updates just the analytics
                // layout.
                this.mDirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModelLoadingProcessing(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 reruns the 0x1d chain that ends in the processing layout.
                this.mDirtyFlags |= 4L;
            }

            return true;
        }

        return false;
    }

    /**
     * Bit 8 lies in 0x18, 0x1a and 0x1d, so a new view model rebinds every view.
     */
    @Override
    public void setViewModel(PodcastDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

    /**
     * True while any dirty bit is set, until executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Assigns rather than ORs, because bit 16 already selects every branch.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
}
