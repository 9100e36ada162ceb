/*
 * Lists the selected podcast's episodes in a paged RecyclerView and routes per-episode actions:
 * play or pause, an option sheet, edit, share and delete. onAttach fetches EpisodeListViewModel
 * and PodcastDetailViewModel, onCreate observes their results and registers on EventBus, and
 * onCreateView wires the adapter, scroll paging, refresh and retry. episodeViewModel.offset is the
 * shared cursor: actionListener stores the tapped position, and the option, activity-result,
 * delete-result and update-event handlers read the episode back from it. Scrolling to the end
 * appends pages through LoadMoreRunnable, while bus events or a swipe reset paging through
 * reloadEpisodes.
 */
package app.dashboard.ui;

import androidx.lifecycle.ViewModelProviders;

import app.ui.callback.ListChangeCallback;
import app.ui.episode.EpisodeListAdapter;
import app.podcast.listener.ItemSelectListener;
import app.podcast.viewmodel.EpisodeListViewModel;
import app.podcast.viewmodel.PodcastDetailViewModel;
import app.databinding.ListScreenBinding;
import app.player.PlayerManager;
import app.util.AppUtils;
import app.util.SessionManager;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velbezo.R;
import com.velbezo.activity.HomeActivity;
import com.velbezo.common.HHSApplication;
import com.velbezo.common.event.HSEpisodeCreatedEvent;
import com.velbezo.common.event.HSEpisodeUpdateEvent;
import com.velbezo.common.event.HSPodcastUpdateEvent;
import com.velbezo.common.event.HidePlayerEvent;
import com.velbezo.common.event.SelectedPodcastChangeEvent;
import com.velbezo.common.event.ShowpPlayerEvent;
import com.velbezo.dashboard.response.EpisodeListResponse;
import com.velbezo.episode.activity.EPisodeCreateEditActivity;
import com.velbezo.episode.activity.PublishActivity;
import com.velbezo.episode.model.Episode;
import com.velbezo.episode.model.HSEpisode;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.podcast.model.Option;
import com.velbezo.tracking.TrackUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * Implements OptionSelectListener so the OptionListDialogFragment it shows through
 * getChildFragmentManager can report the chosen Option back to onOptionSelected.
 */
public class EpisodeListFragment extends Fragment implements ItemSelectListener, OptionListDialogFragment.OptionSelectListener {
    // option actions offered for an episode; episodes still processing (status 3) get the second set
    public static int[] ownerActions = {5, 6, 7};
    /**
     * Both arrays go to OptionListDialogFragment.newInstance. onOptionSelected handles 5 and 19
     * alike as edit, 6 as share and 7 as delete, so a status 3 episode can be edited or deleted
     * but not shared.
     */
    public static int[] processingActions = {19, 7};
    public ListScreenBinding binding;
    public EpisodeListViewModel episodeViewModel;
    public PodcastDetailViewModel podcastViewModel;
    public EpisodeListAdapter episodeAdapter;
    /**
     * Replaced each time the delete confirmation is built in onOptionSelected; the listeners on
     * its buttons are given this fragment.
     */
    public AlertDialog actionDialog;
    /**
     * Kept in fields so onDetach can remove the same callback objects that onCreateView added to
     * loadingMoreFlag and noNetwork.
     */
    private Observable.OnPropertyChangedCallback loadingMoreCallback;
    private Observable.OnPropertyChangedCallback noNetworkCallback;


    /**
     * Logs a screen_view analytics event with screen_name Episode List whenever the fragment
     * becomes visible; becoming hidden logs nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("PodDesk  :", "before setUserVisibleHint EpisodeList=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("PodDesk  :", "after setUserVisibleHint EpisodeList=" + K);

        if (isVisibleToUser) {
            Bundle params = new Bundle();
            params.putString("screen_name", "Episode List");
            TrackUtil.logEvent("screen_view", params);
        }
    }

    /**
     * Restarts paging: it clears page, pageSize, noOfPages and total, then loads again. If the
     * list is already past page 0 and there is no network, it shows the no_internet toast and
     * keeps the current list and counters. For example, page 2 offline keeps the data, while page
     * 0 offline still resets and calls loadEpisodes.
     */
    public final void reloadEpisodes() {
        EpisodeListViewModel viewModel = episodeViewModel;
        if (viewModel.episodeList.getPage() > 0 && !AppUtils.isNetworkAvailable()) {
            Application application = viewModel.b;
            AppUtils.showToast(application, application.getString(R.string.no_internet), R.drawable.toast_bg);
        } else {
            SessionManager.getPodcast();
            // With noOfPages and total at 0, the scroll listener's page < noOfPages and size <
            // total checks both fail, so no load-more is posted until these counters are set
            // again.
            viewModel.episodeList.setPage(0);
            viewModel.episodeList.setPageSize(0);
            viewModel.episodeList.setNoOfPages(0);
            viewModel.episodeList.setTotal(0);
            viewModel.loadEpisodes();
        }
    }

    /**
     * Handles the edit screen started with request code 15 in onOptionSelected. The returned
     * episode extra replaces the item at episodeViewModel.offset in place, keeping its position. A
     * cancelled result or a null Intent leaves the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 15) {
                HSEpisode hsEpisode = data.getParcelableExtra("episode");

                episodeAdapter.episodes.remove(episodeViewModel.offset);
                episodeAdapter.episodes.add(episodeViewModel.offset, hsEpisode);
                episodeAdapter.g(episodeViewModel.offset);

                Log.d("PodDesk  :", "Epiosde updated");
            }
        }
    }

    /**
     * Both view models are fetched here because onCreate and onCreateView, which run later, read
     * these fields without null checks.
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        episodeViewModel = ViewModelProviders.of(w_2).get(EpisodeListViewModel.class);
        podcastViewModel = ViewModelProviders.of(w_2).get(PodcastDetailViewModel.class);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enables the four @Subscribe handlers below; onDestroy unregisters this fragment.
        EventBus.getDefault().register(this);

        episodeViewModel
                .baseResult
                .observe(w_2, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse response) {
                        // A null response is ignored. Each branch picks a context, message and
                        // background for the single showToast call at the end; only the case with
                        // no error object shows its own toast and returns early.
                        if (response != null) {
                            Context context;
                            String message;
                            int toastBackground;
                            if (response.isSuccessful()) {
                                EpisodeListResponse episodeList = episodeViewModel.episodeList;

                                // Removes the episode at offset, recorded by actionListener when
                                // the option sheet opened. Total then drops by one, for example
                                // from 12 to 11, so the scroll listener's size < total check
                                // matches the shorter list.
                                episodeAdapter.episodes.remove(episodeViewModel.offset);

                                episodeList.setTotal(episodeList.getTotal() - 1);
                                // The podcast detail is reloaded only while its status is
                                // PROCESSED_UNPUBLISHED; for any other status the current detail
                                // is kept.
                                if (podcastViewModel.podcast.getStatus().longValue() == HSPodcast.PROCESSED_UNPUBLISHED)
                                    podcastViewModel.loadDetail();

                                episodeAdapter.c_4.b();

                                context = getContext();
                                message = response.getMessage();
                                toastBackground = R.drawable.toast_bg;
                            } else {
                                // Failure toasts use the error background and prefer the server's
                                // error message; without an error object they fall back to the
                                // generic some_went_wrong text.
                                toastBackground = R.drawable.toast_bg_error;
                                if (!response.isSuccessful() && response.getError() != null) {
                                    context = getActivity();
                                    message = response.getError().getMessage();
                                } else {
                                    AppUtils.showToast(getActivity(), getString(R.string.some_went_wrong), toastBackground);
                                    return;
                                }
                            }

                            AppUtils.showToast(context, message, toastBackground);
                        }
                    }
                });

        episodeViewModel
                .episodesResult
                .observe(w_2, new Observer<EpisodeListResponse>() {
                    @Override
                    public void onChanged(EpisodeListResponse response) {
                        if (response != null) {
                            // A 204 (No Content) answer while page is still 0 sets loadingMore to
                            // true and leaves the adapter untouched; a 204 on a later page goes
                            // through the normal branch below.
                            if (response.getCode() == 204 && episodeViewModel.episodeList.getPage() == 0) {
                                episodeViewModel.loadingMore.set(true);
                            } else {

                                // Page 1 replaces the adapter contents, so a refresh does not
                                // duplicate items. A later page first calls removeLoadingFooter to
                                // drop the null entry that LoadMoreRunnable appended.
                                if (response.getPage() == 1) {
                                    // A pending publish opens the first episode of the first page
                                    // in PublishActivity. Clearing currentEpisode makes this
                                    // happen once.
                                    if (!a.h.a.f.a_2.d0(response.getEpisodes()) && ((HomeActivity) w_2.getActivity()).currentEpisode != null) {
                                        HSEpisode hsEpisode = response.getEpisodes().get(0);
                                        ((HomeActivity) w_2.getActivity()).currentEpisode = null;

                                        Intent intent = new Intent(getActivity(), PublishActivity.class)
                                                .putExtra("episode", hsEpisode);
                                        getActivity()
                                                .startActivity(intent);
                                        getActivity()
                                                .overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                    }
                                    episodeAdapter.episodes.clear();
                                } else {
                                    episodeAdapter.removeLoadingFooter();
                                }

                                if (response.isSuccessful() && !a.h.a.f.a_2.d0(response.getEpisodes())) {
                                    // Only a successful, non-empty page is appended. For page 1,
                                    // the first episode's status is also copied into
                                    // podcastViewModel.flags.
                                    if (!a.h.a.f.a_2.d0(response.getEpisodes()) && response.getPage() == 1) {
                                        HSEpisode hsEpisode = response.getEpisodes().get(0);
                                        podcastViewModel.flags.set(hsEpisode.getStatus());
                                    }
                                    episodeAdapter.episodes.addAll(response.getEpisodes());
                                    episodeAdapter.c_4.b();
                                    podcastViewModel.episode = response.getEpisodes().get(response.getEpisodes().size() - 1);
                                    // store last episode object received

                                    List<HSEpisode> episodes = response.getEpisodes();
                                    // Joins the titles of this page's status 3 episodes with ", ".
                                    // For titles A, B and C where A and C have status 3, the
                                    // result is "A, C" and a single error_epi_processing toast
                                    // names both. When none match, no toast is shown.
                                    String processingTitles = "";
                                    for (HSEpisode episode : episodes) {
                                        if (episode.getStatus() == 3) {
                                            processingTitles = processingTitles + (processingTitles.length() == 0 ? "" : ", ") + episode.getTitle();
                                        }
                                    }
                                    if (processingTitles.length() != 0) {
                                        AppUtils.showToast(getContext(), getResources().getString(R.string.error_epi_processing, new Object[]{processingTitles}), R.drawable.toast_bg_error);
                                    }
                                } else if (!response.isSuccessful() && response.getError() != null) {
                                    AppUtils.showToast(getActivity(), response.getError().getMessage(),
                                            R.drawable.toast_bg_error);
                                } else {
                                    AppUtils.showToast(getActivity(), getString(R.string.some_went_wrong),
                                            R.drawable.toast_bg_error);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemSelected(int flags) {
        // Only flags == 1 triggers c_4.b() on the adapter; every other value is ignored.
        if (flags == 1)
            episodeAdapter.c_4.b();
    }

    @Override
    public void onOptionSelected(Option option) {
        Log.d("PodDesk  :", "option selected=" + option.getText());
        // Acts on the episode at episodeViewModel.offset, which actionListener set before the
        // option sheet was shown. Action codes without a case fall through the switch and do
        // nothing.
        switch (option.getAction()) {
            case 5:
            case 19:
                Episode episode = new Episode();

                HSEpisode hsEpisode = episodeViewModel.episodeList.getEpisodes().get(episodeViewModel.offset);

                // If this episode's recording is loaded in the player, the player is closed before
                // the edit screen opens.
                if (PlayerManager.getInstance().findRecording(hsEpisode.toRecording()) != null)
                    PlayerManager.getInstance().closePlayer();

                episode.setId(hsEpisode.getId());
                episode.setTitle(hsEpisode.getTitle());
                episode.setImgUrl(hsEpisode.getImage());
                episode.setDescription(hsEpisode.getDescription());

                // Sends a reduced Episode with id, title, image and description, plus the current
                // status. Request code 15 routes the result to onActivityResult, which swaps the
                // edited episode back in at offset.
                Intent intent = new Intent(getActivity(), EPisodeCreateEditActivity.class)
                        .putExtra("episode", episode)
                        .putExtra("status", hsEpisode.getStatus());
                startActivityForResult(intent, 15);
                break;
            case 6:
                // Shares the episode URL with fixed TITLE and SUBJECT strings, then logs
                // clk_share_episode with the episode id and URL under screen_name Dashboard.
                AppUtils.share(getContext(), "TITLE", "SUBJECT", episodeViewModel.episodeList.getEpisodes().get(episodeViewModel.offset).getEpisodeUrl());
                Bundle params = new Bundle();
                params.putString("screen_name", "Dashboard");
                params.putString("item_id", episodeViewModel.episodeList.getEpisodes().get(episodeViewModel.offset).getEpisodeId() + "");
                params.putString("url", episodeViewModel.episodeList.getEpisodes().get(episodeViewModel.offset).getEpisodeUrl());
                TrackUtil.logEvent("clk_share_episode", params);
                break;
            case 7:
                // Builds a confirmation dialog from dialog_delete_file with its header hidden. The
                // delete and cancel buttons get listeners holding this fragment, and the new
                // dialog becomes actionDialog before it is shown.
                DeleteEpisodeClickListener deleteListener = new DeleteEpisodeClickListener(this);

                final android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(getContext());
                dialogBuilder.setCancelable(true);

                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                @SuppressLint("InflateParams") final View dialogView = layoutInflater.inflate(R.layout.dialog_delete_file, null);

                dialogView.findViewById(R.id.tv_header).setVisibility(View.GONE);
                ((TextView) dialogView.findViewById(R.id.tv_text)).setText(getContext().getString(R.string.dialog_episode_delete));

                dialogView.findViewById(R.id.btn_del).setOnClickListener(deleteListener);
                dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));

                dialogBuilder.setView(dialogView);

                actionDialog = dialogBuilder.create();

                a.b.b.a.a_2.o(0, actionDialog.getWindow());

                actionDialog.show();
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds fragment_episode_list to episodeViewModel and builds the adapter over the view
        // model's episode list; item actions from the adapter reach actionListener.
        binding = (ListScreenBinding) ViewDataBinding.g(inflater, R.layout.fragment_episode_list, container, false, null);
        binding.setViewModel(episodeViewModel);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.g.getContext()));

        episodeAdapter = new EpisodeListAdapter(episodeViewModel.episodeList.getEpisodes(),
                actionListener);
        binding.recyclerView.setAdapter(episodeAdapter);
        // The host activity must be a HomeActivity. Any sender other than a set ObservableBoolean hides the
        // progress.
        episodeViewModel.loadingMoreFlag.addOnPropertyChangedCallback(loadingMoreCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int i) {
                Log.d("PodDesk  :", "property changed");
                if (sender instanceof ObservableBoolean && ((ObservableBoolean) sender).get())
                    ((HomeActivity) getActivity()).showProgress();
                else
                    ((HomeActivity) getActivity()).hideProgress();
            }
        });

        // When noNetwork becomes true, the pending loading footer is removed; a change back to
        // false does nothing here.
        episodeViewModel.noNetwork.addOnPropertyChangedCallback(noNetworkCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int i) {
                if (episodeViewModel.noNetwork.get())
                    episodeAdapter.removeLoadingFooter();
            }
        });

        binding.recyclerView.g(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                Log.d("Scroll", "onScrolled  dx=" + dx + "   dy=" + dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Loads the next page only when nothing is loading, pages remain, n1() + 1 equals
                // the adapter's item count and fewer episodes are held than total. For example, at
                // page 1 of 3 with 10 items and total 25, n1() returning 9 gives 10 == 10 and 10 <
                // 25, so a load is posted; at page 3 of 3 the page check fails.
                if (!episodeViewModel.loading.get() && episodeViewModel.episodeList.getPage() < episodeViewModel.episodeList.getNoOfPages() && (layoutManager.n1() + 1) == episodeAdapter.episodes.size()
                        && episodeViewModel.episodeList.getEpisodes().size() < episodeViewModel.episodeList.getTotal()) {
                    Log.d("PodDesk  :", "loadmore page " + (episodeViewModel.episodeList.getPage() + 1));
                    if (!AppUtils.isNetworkAvailable()) {
                        AppUtils.showToast(getContext(), getString(R.string.no_internet), R.drawable.toast_bg);
                    } else {
                        // loading is set before posting, so further onScrolled calls during the 5
                        // ms delay fail the !loading check and post no second LoadMoreRunnable.
                        episodeViewModel.loading.set(true);
                        binding.recyclerView.postDelayed(new LoadMoreRunnable(EpisodeListFragment.this), 5);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Log.d("Scroll", "onScrollStateChanged  state=" + newState);
                // Each scroll state change posts a bus event: ShowpPlayerEvent once the list is
                // idle, HidePlayerEvent while it is dragged or settling.
                EventBus.getDefault().post(newState == RecyclerView.SCROLL_STATE_IDLE ? new ShowpPlayerEvent() : new HidePlayerEvent());
            }
        });

        // When the view model's list and the adapter's list differ in size, the adapter is pointed
        // back at the view model's list, so a recreated view shows what the view model holds.
        if (episodeViewModel.episodeList.getEpisodes().size() != episodeAdapter.episodes.size())
            episodeAdapter.episodes = episodeViewModel.episodeList.getEpisodes();

        // Loads only when nothing is loading and the view model holds no episodes, so returning to
        // a filled list does not fetch it again.
        if (!episodeViewModel.loading.get() && episodeViewModel.episodeList.getEpisodes().size() == 0) {
            episodeViewModel.loadEpisodes();
        }

        // A swipe reloads both the podcast detail and the episode list, and stops the swipe
        // spinner at once instead of waiting for the responses.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                podcastViewModel.loadDetail();
                reloadEpisodes();
                binding.refreshLayout.setRefreshing(false);
            }
        });

        // Retry calls loadEpisodes directly, skipping the paging reset and the network check that
        // reloadEpisodes applies.
        binding.offlineView.findViewById(R.id.btn_retry).setOnClickListener(view -> episodeViewModel.loadEpisodes());

        return binding.g;
    }

    @Override
    public void onDestroy() {
        // Pairs with the EventBus register in onCreate, so no bus event reaches this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        F = true;
    }

    @Override
    public void onDetach() {
        F = true;
        // Removes the callbacks added in onCreateView, so later loadingMoreFlag and noNetwork
        // changes no longer reach the HomeActivity progress or this adapter.
        episodeViewModel.loadingMoreFlag.removeOnPropertyChangedCallback(loadingMoreCallback);
        episodeViewModel.noNetwork.removeOnPropertyChangedCallback(noNetworkCallback);
    }

    @Override
    public void onPause() {
        F = true;
        Log.d("PodDesk  :", " onPause() EpisodeListFragment");
    }

    /**
     * Receives item actions from EpisodeListAdapter as (offset, what): 4 toggles playback, 8 opens
     * the option sheet for any episode, and 9 opens it only for episodes with status 3. Other
     * codes do nothing.
     */
    public ListChangeCallback actionListener = new ListChangeCallback() {
        @Override
        public void onItemRangeChanged(Object sender, int offset, int what) {
            switch (what) {
                case 4:
                    HSEpisode episode = EpisodeListFragment.this.episodeAdapter.episodes.get(offset);

                    // A playing episode is paused. Otherwise playback starts, unless
                    // isPlaybackBlocked is true; in that case the method returns without calling
                    // c_4.b().
                    if (episode.isPlaying()) {
                        PlayerManager.getInstance().pause();
                    } else if (AppUtils.isPlaybackBlocked(HHSApplication.instance))
                        return;
                    else {
                        PlayerManager.getInstance().playSingle(episode.toRecording());
                    }
                    EpisodeListFragment.this.episodeAdapter.c_4.b();
                    break;

                case 8:
                    // Stores the tapped position, which onOptionSelected and the delete-result and
                    // update-event handlers use to find the episode again.
                    EpisodeListFragment.this.episodeViewModel.offset = offset;

                    OptionListDialogFragment optionDialog;

                    // Episodes with status 3 get processingActions (19, 7); all others get
                    // ownerActions (5, 6, 7).
                    if (EpisodeListFragment.this.episodeAdapter.episodes.get(offset).getStatus() == 3)
                        optionDialog = OptionListDialogFragment.newInstance(processingActions);
                    else
                        optionDialog = OptionListDialogFragment.newInstance(ownerActions);

                    optionDialog.show(EpisodeListFragment.this.getChildFragmentManager(), optionDialog.z);
                    break;
                case 9:
                    // For any status other than 3, the method returns early and leaves offset
                    // unchanged.
                    if (EpisodeListFragment.this.episodeAdapter.episodes.get(offset).getStatus() != 3)
                        return;
                    EpisodeListFragment.this.episodeViewModel.offset = offset;
                    optionDialog = OptionListDialogFragment.newInstance(processingActions);
                    optionDialog.show(EpisodeListFragment.this.getChildFragmentManager(), optionDialog.z);
                    break;
            }

        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
        }
    };

    @Subscribe
    public void onMessageEvent(HSEpisodeUpdateEvent episodeUpdateEvent) {

        // When the selected podcast is PUBLISHED and the update follows an audio upload with
        // episode status 0, the event's title is copied onto the episode at offset and that
        // episode opens in PublishActivity. Clearing HomeActivity.currentEpisode stops the page-1
        // publish path in the episodes observer from opening it a second time. The list is
        // reloaded in every case.
        if (SessionManager.getPodcast().getStatus().longValue() == HSPodcast.PUBLISHED && episodeUpdateEvent.isAfterAudioUpload() &&
                episodeUpdateEvent.getHsEpisode().getStatus() == 0) {

            HSEpisode event = episodeUpdateEvent.getHsEpisode();
            HSEpisode hsEpisode = episodeViewModel.episodeList.getEpisodes().get(episodeViewModel.offset);
            hsEpisode.setTitle(event.getTitle());
            ((HomeActivity) w_2.getActivity()).currentEpisode = null;

            Intent intent = new Intent(getActivity(), PublishActivity.class)
                    .putExtra("episode", hsEpisode);
            getActivity()
                    .startActivity(intent);
            getActivity()
                    .overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        }

        reloadEpisodes();
    }

    /**
     * The created, podcast-update and selected-podcast-change events only reset paging and reload
     * through reloadEpisodes.
     */
    @Subscribe
    public void onMessageEvent(HSEpisodeCreatedEvent episodeCreatedEvent) {
        reloadEpisodes();
    }

    @Subscribe
    public void onMessageEvent(HSPodcastUpdateEvent scheduledEvent) {
        reloadEpisodes();
    }

    @Subscribe
    public void onMessageEvent(SelectedPodcastChangeEvent podcastChangeEvent) {
        reloadEpisodes();
    }

    @Override
    public void onResume() {
        F = true;
        Log.d("PodDesk  :", " onResume() EpisodeListFragment");
    }
}
