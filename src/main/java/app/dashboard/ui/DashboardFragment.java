/*
 * Runs the dashboard screen for the current podcast. It has a toolbar, a two-page tab pager with
 * episodes and analytics, and a mini player bar, all kept in step with a fragment-scoped view
 * model, the event bus and the PlayerManager singleton. The view model is fetched in onAttach and
 * starts loading detail before any view exists; onCreateView then binds it, attaches the
 * refreshing callback and the logout and detail observers, and ties app bar scrolling to header
 * fading. Between onResume and onPause the fragment is the player's listener, and each playback
 * callback redraws the bar through updatePlayerView. Menu choices arrive in onOptionSelected;
 * logout sends a request, and a successful result may first sign out of Google before
 * logoutAndFinish clears preferences and closes the activity.
 */
package app.dashboard.ui;

import androidx.lifecycle.ViewModelProviders;
import androidx.databinding.ObservableBoolean;

import a.d.a.m.w.c.y;
import a.h.a.e.d.l.l.t0;
import a.h.a.e.j.d0;
import a.h.a.e.j.s;
import app.ui.episode.EpisodePagerAdapter;
import app.dashboard.analytic.ui.AnalyticFragment;
import app.podcast.listener.ItemSelectListener;
import app.podcast.listener.BaseListener;
import app.podcast.viewmodel.DetailObserver;
import app.podcast.viewmodel.PodcastDetailViewModel;
import app.databinding.DashboardBinding;
import app.login.ui.GoogleSignInFragment;
import app.player.PlayerManager;
import app.player.RecordingListener;
import app.images.AppRequestBuilder;
import app.ui.callback.ListChangeCallback;
import app.util.AppUtils;
import app.util.SessionManager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velbezo.R;
import com.velbezo.activity.HomeActivity;
import com.velbezo.activity.WebViewActivity;
import com.velbezo.common.event.AddNewPodcastEvent;
import com.velbezo.common.event.ChangePageEvent;
import com.velbezo.common.event.HSPodcastPublishedEvent;
import com.velbezo.common.event.HSPodcastUpdateEvent;
import com.velbezo.common.event.HidePlayerEvent;
import com.velbezo.common.event.SelectedPodcastChangeEvent;
import com.velbezo.common.event.ShowpPlayerEvent;
import com.velbezo.dashboard.view.CustomViewPager;
import com.velbezo.episode.activity.PublishActivity;
import com.velbezo.login.model.User;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.podcast.activity.PodcastCreateEditActivity;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.podcast.model.Option;
import com.velbezo.podcast.model.Podcast;
import com.velbezo.record.database.Recording;
import com.velbezo.tracking.TrackUtil;

import okhttp3.MediaType;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.Map;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DashboardFragment extends GoogleSignInFragment implements ListChangeCallback, OptionListDialogFragment.OptionSelectListener, RecordingListener {
    /**
     * Action codes, each matched by a case in onOptionSelected: 1 edit, 2 share, 3 copy RSS, 17
     * feedback, 20 help, 21 contact and 4 logout.
     */
    public static int[] optionActionsFull = {1, 2, 3, 17, 20, 21, 4};

    /**
     * The same codes without 2 and 3, so this list leaves out share and copy RSS.
     */
    public static int[] optionActionsShort = {1, 17, 20, 21, 4};

    public DashboardBinding binding;
    public Button titleButton;
    public CardView cardView;
    public TextView processHeadText;
    public TextView episodeNameText;
    public ImageView episodeImage;
    public ImageButton forwardButton;
    public ImageButton backButton;
    public ImageButton playPauseButton;
    public ImageButton closeButton;
    public ProgressBar progressBar;
    public CustomViewPager viewPager;
    public PodcastDetailViewModel viewModel;
    public EpisodePagerAdapter pagerAdapter;
    public View playerView;
    /**
     * These three are kept in fields and created only when null, so a later onCreateView call
     * reuses the same instances; only refreshingCallback is detached again, in onDestroy.
     */
    private androidx.databinding.Observable.OnPropertyChangedCallback refreshingCallback;
    private Observer logoutResultObserver;
    private PodcastDetailObserver detailObserver;

    /**
     * The binding's click handler reads the fragment through this presenter.
     */
    public static class DashboardFragmentPresenter implements BaseListener {
        public final DashboardFragment fragment;

        public DashboardFragmentPresenter(DashboardFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Handed to the binding in onCreateView as its presenter.
     */
    public DashboardFragmentPresenter playerCallbacks = new DashboardFragmentPresenter(this);
    /**
     * One listener serves all four player bar buttons and picks the action by view id; ids it does
     * not know are ignored.
     */
    public View.OnClickListener playerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PlayerManager playerManager = PlayerManager.getInstance();
            switch (v.getId()){
                // Forward and back both move by the same fixed step of 5, in whatever unit
                // PlayerManager's seek methods use.
                case R.id.ib_forward: playerManager.seekForward(5);
                    break;
                case R.id.ib_back: playerManager.seekBack(5);
                    break;
                case R.id.ib_play_pause:
                    if(playerManager.isPlaying()) playerManager.pause();
                    else {
                        // Only resuming is gated: pausing always goes through, but play is skipped
                        // when AppUtils reports playback blocked for this context.
                        if (AppUtils.isPlaybackBlocked(getContext()))
                            return;
                        playerManager.play();
                    }
                    break;
                // Hides the bar before closing the player. This is the last case, so it needs no
                // break.
                case R.id.ib_close:playerView.setVisibility(View.GONE);
                playerManager.closePlayer();
            }
        }
    };

    static {
        MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    }

    /*....................BEFORE CREATED METHODS............................*/

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Scoped to this fragment, so the same view model outlives view recreation. loadDetail
        // starts here, before the detail observer is attached in onCreateView.
        viewModel = ViewModelProviders.of(this)
                .get(PodcastDetailViewModel.class);
        viewModel.loadDetail();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        F = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and released by the matching unregister(this) call in onDestroy; keep the two paired.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false; the fragment machinery adds the returned view to the
        // container.
        binding = (DashboardBinding) ViewDataBinding.g(inflater, R.layout.dashboard_fragment, container, false, null);
        // The binding needs both the view model and the presenter before its layout expressions
        // can evaluate.
        binding.setPodcastViewModel(viewModel);
        binding.setPresenter(playerCallbacks);
        playerView = binding.playerView;
        ImageView podcastImage = binding.podcastImage;
        cardView = binding.roundCard;
        titleButton = binding.selectButton;

        // The player bar widgets are looked up inside playerView by id rather than taken from the
        // binding. The four buttons all share playerClickListener.
        progressBar = playerView.findViewById(R.id.progressbar);
        episodeNameText = playerView.findViewById(R.id.tv_epi_name);
        episodeImage = playerView.findViewById(R.id.iv_episode);
        forwardButton = playerView.findViewById(R.id.ib_forward);
        forwardButton.setOnClickListener(playerClickListener);
        backButton = playerView.findViewById(R.id.ib_back);
        backButton.setOnClickListener(playerClickListener);
        playPauseButton = playerView.findViewById(R.id.ib_play_pause);
        playPauseButton.setOnClickListener(playerClickListener);
        closeButton = playerView.findViewById(R.id.ib_close);
        closeButton.setOnClickListener(playerClickListener);
        ((HomeActivity)getActivity()).setSupportActionBar(binding.toolbar);
        ((HomeActivity)getActivity()).getSupportActionBar().n(false);
        // The setup above casts the host to HomeActivity, so this fragment only works inside that
        // activity; any other host throws ClassCastException.
        binding.toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_dots));

        // The tabs take their labels from the adapter titles filled in below.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        processHeadText = binding.g.findViewById(R.id.tv_head_process);

        // The add-episode button does not open a screen itself. It posts ChangePageEvent(1) for
        // some other subscriber to act on, then logs a screen_view with screen_name Create.
        binding.g.findViewById(R.id.btn_add_episode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangePageEvent(1));
                Bundle bundle = new Bundle();
                bundle.putString("screen_name", "Create");
                bundle.putString("method", "add new episode");

                TrackUtil.logEvent("screen_view", bundle);
            }
        });

        TabLayout tabLayout = binding.tabLayout;
        // Only the c callback acts: it moves the pager to the page taken from the selected tab.
        // The other two callbacks are left empty.
        TabLayout.d_2 tabSelectedListener = new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {

            }

            @Override
            public void c(TabLayout.g_2 tab) {
                binding.viewPager.setCurrentItem(tab.d);
            }

            @Override
            public void b(TabLayout.g_2 tab) {

            }
        };
        // register the tab listener only once
        if (!tabLayout.G.contains(tabSelectedListener)) {
            tabLayout.G.add(tabSelectedListener);
        }

        viewPager = binding.viewPager;
        // Swiping is turned off, so pages change only through the tabs or from code.
        viewPager.setCanScroll(false);
        // Pages live in the child fragment manager, so they belong to this fragment. The fragments
        // and titles lists are parallel and must stay aligned index by index. The episode list
        // must stay at index 0, because the playback callbacks cast page 0 to ItemSelectListener.
        pagerAdapter = new EpisodePagerAdapter(getChildFragmentManager());
        EpisodeListFragment episodeListFragment = new EpisodeListFragment();
        String episodesTitle = getString(R.string.my_episodes);
        pagerAdapter.fragments.add(episodeListFragment);
        pagerAdapter.titles.add(episodesTitle);
        AnalyticFragment analyticFragment = new AnalyticFragment();
        String analyticsTitle = getString(R.string.analytics);
        pagerAdapter.fragments.add(analyticFragment);
        pagerAdapter.titles.add(analyticsTitle);
        viewPager.setAdapter(pagerAdapter);
        // Drives HomeActivity's progress indicator from the view model's refreshing flag. A sender
        // that is not an ObservableBoolean, or one holding false, hides the indicator.
        if (refreshingCallback == null) refreshingCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {

                Log.d("PodcastApp  :", "property changed");
                // Example: refreshing.set(true) in the logout case reaches this branch and calls
                // showProgress; a later set(false) calls hideProgress.
                if(sender instanceof ObservableBoolean && ((ObservableBoolean)sender).get()){

                    ((HomeActivity)getActivity()).showProgress();
                } else{

                    ((HomeActivity)getActivity()).hideProgress();
                }
            }
        };
        viewModel.refreshing.addOnPropertyChangedCallback(refreshingCallback);
        // Handles a BaseResponse from baseResult. On success, a Google-linked user is signed out
        // of Google first and logoutAndFinish runs later from GoogleLogoutListener; any other user
        // goes straight to logoutAndFinish. On failure a toast shows the server error, or a
        // generic message when there is no error object.
        if (logoutResultObserver == null) logoutResultObserver = new Observer() {
            @Override
            public void onChanged(Object o) {
                BaseResponse result = (BaseResponse) o;
                    if(result.isSuccessful()){
                        if(SessionManager.getUser().getGglUser()!=null){
                            // google sign-out, then log out once the task completes
                            DashboardFragment fragment = DashboardFragment.this;
                            GoogleLogoutListener logoutListener = new GoogleLogoutListener(fragment);
                            // A sign-out task is started on the fragment's signInClient.
                            // GoogleLogoutListener is wrapped and queued on that task so it runs
                            // once sign-out finishes.
                            a.h.a.e.j.h_2<Void> signOutTask = fragment.signInClient.c();
                            c.n.a.e_2 activity = fragment.getActivity();
                            d0 taskImpl = (d0) signOutTask;
                            s listenerWrapper = new s<>(a.h.a.e.j.j_2.a, logoutListener);
                            taskImpl.b.b(listenerWrapper);
                            a.h.a.e.c.a_2.j(activity, "Activity must not be null");
                            // the listener is bound to the activity lifecycle through a headless fragment
                            WeakReference<t0> reference = t0.a0.get(activity);
                            // Finds the lifecycle fragment for this activity in three steps: the
                            // cached weak reference, then the fragment manager by tag, and finally
                            // a new instance added and committed when none is found or the found
                            // one fails the n_2 check.
                            t0 lifecycleFragment;
                            if (reference == null || (lifecycleFragment = reference.get()) == null) {
                                try {
                                    lifecycleFragment = (t0) activity.getSupportFragmentManager().c("SupportLifecycleFragmentImpl");
                                } catch (ClassCastException e) {
                                    // A fragment that has this tag but the wrong type is an
                                    // inconsistent state, so the cast error is rethrown wrapped in
                                    // IllegalStateException.
                                    throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                                            e);
                                }
                                if (lifecycleFragment == null || lifecycleFragment.n_2) {
                                    lifecycleFragment = new t0();
                                    c.n.a.s transaction = activity.getSupportFragmentManager().a();
                                    transaction.f(0, lifecycleFragment, "SupportLifecycleFragmentImpl", 1);
                                    transaction.e();
                                }
                                // Caching per activity lets later lookups skip the fragment
                                // manager. Being a weak reference, it does not by itself keep the
                                // fragment alive.
                                t0.a0.put(activity, new WeakReference<>(lifecycleFragment));
                            }
                            // Reuses the stop callback already stored on the lifecycle fragment
                            // under this key, and creates one only when none exists.
                            d0.a_2 stopCallback = lifecycleFragment.U0("TaskOnStopCallback", d0.a_2.class);
                            if (stopCallback == null) {
                                stopCallback = new d0.a_2(lifecycleFragment);
                            }
                            // The wrapper is added under the list's own lock and held only through
                            // a WeakReference.
                            synchronized (stopCallback.b) {
                                stopCallback.b.add(new WeakReference(listenerWrapper));
                            }
                            // Called last, after the listener has been queued on the task and tied
                            // to the activity's lifecycle fragment.
                            taskImpl.q();
                        }
                        else logoutAndFinish(DashboardFragment.this);


                    }
                else if (!result.isSuccessful() && result.getError()!=null){
                    // Uses the server's own message when the failed response carries an error
                    // object.
                    AppUtils.showToast(getActivity(), result.getError().getMessage(), R.drawable.toast_bg_error);
                } else {
                    AppUtils.showToast(getActivity(), getString(R.string.some_went_wrong), R.drawable.toast_bg_error);
                }



            }
        };
        // Observed with the fragment as lifecycle owner, so results are delivered only while the
        // fragment is active.
        viewModel.baseResult.observe(this, logoutResultObserver);

        if (detailObserver == null) detailObserver = new PodcastDetailObserver(this);
        // The detail load started in onAttach reaches this observer once it is attached here.
        viewModel.detailResponse.observe(this, detailObserver);

        binding.g.findViewById(R.id.btn_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 24 is matched in onActivityResult, which reloads detail and posts
                // HSPodcastPublishedEvent when publishing returns RESULT_OK.
                startActivityForResult(new Intent(getActivity(), PublishActivity.class).putExtra("episode", viewModel.episode), 24);
            }
        });


        // Fades the header as the app bar collapses. offset is the bar's Y divided by its total
        // scroll range, running from 0 when expanded to -1 when fully collapsed, and alpha is 1 +
        // offset. Example: y = -150 and range = 300 give offset -0.5 and alpha 0.5.
        binding.appBar.a(new AppBarLayout.c_2() {
            @Override
            public void a(AppBarLayout appBarLayout, int verticalOffset) {
                float y = appBarLayout.getY();
                float range = (float) appBarLayout.getTotalScrollRange();
                float offset = y /  range;
                float alpha = (float)1 + offset;
                // Past 100 px of scroll, alpha is capped at 0.2. In the example above,
                // verticalOffset -150 turns 0.5 into 0.2.
                if(alpha>0.2 && verticalOffset<= -100) alpha = 0.2f;
                binding.shimmerLayout.setAlpha(alpha);
                binding.headerBinding.g.setAlpha(alpha);
                // The rounded card appears only near full collapse, using the negated offset as
                // its alpha. Example: y = -285 with range 300 gives offset -0.95, so the card is
                // visible at alpha 0.95; at offset -0.5 it is gone.
                cardView.setAlpha(offset<=-.9? -offset : 0);
                cardView.setVisibility(offset<=-.9f? View.VISIBLE:View.GONE);
                Log.d("PodcastApp  :", " vertical offset="+verticalOffset+"/n y="+appBarLayout.getY()+"/n range="+appBarLayout.getTotalScrollRange()+" /n offset="+offset+"  /n setalpha="+binding.headerBinding.g.getAlpha()+"/n card alpha="+cardView.getAlpha());
            }
        });
        return binding.g;
    }

    /**
     * Shows the player bar only when there is a current recording with media type 2, and hides it
     * otherwise. It then fills the title, progress, maximum and play/pause icon from
     * PlayerManager. The episode image is loaded for the recording's image URL, with a y
     * transformation built from the card corner radius.
     */
    public final void updatePlayerView() {
        Recording recording = PlayerManager.getInstance().getCurrentRecording();
        if(recording==null || recording.getMediaType() !=2) {
            playerView.setVisibility(View.GONE);
            return;
        }
        playerView.setVisibility(View.VISIBLE);
        episodeNameText.setText(recording.getName());
        progressBar.setProgress(PlayerManager.getInstance().getCurrentPositionSeconds());
        progressBar.setMax((int)PlayerManager.getInstance().getDuration());
        playPauseButton.setImageResource(PlayerManager.getInstance().isPlaying()?R.drawable.ic_pause_lib : R.drawable.ic_play_lib);

        // The radius comes from a dimension resource in pixels, so the rounding matches the card
        // corners on every density.
        int radius = getContext().getResources().getDimensionPixelSize(R.dimen.cardview_cornerRadius);
        AppRequestBuilder request = (AppRequestBuilder) a.h.a.f.a_2.y0(episodeImage.getContext())
                .u(recording.getImgUrl())
                .v(new y(radius), true);
       request.K(a.d.a.q.e_2.z(new y(radius))).N().F(episodeImage);
    }
    @Override
    public void onResume() {
        Log.d("PodcastApp  :", " onResume() PodcastFragment");
        // This call is paired with setListener(null) in onPause, so the RecordingListener methods below
        // are attached only between the two calls.
        PlayerManager.getInstance().setListener(this);
            updatePlayerView();


        float bigHei = getResources().getDimension(R.dimen.pod_detail_hei_big);
        float defHei = getResources().getDimension(R.dimen.pod_detail_hei);

        float calcHeight=viewModel.podcast.getStatus()==0 && (viewModel.podcast.getEpisodes()>0||viewModel.podcast.isEpisodesInProcess()) && !viewModel.noNetwork.get() ? bigHei:defHei;
        View appbar = getActivity().findViewById(R.id.tab_appbar);
        Log.d("PodcastApp  :", " appbar height= "+appbar.getHeight()+"  calchei="+calcHeight);

        Log.d("PodcastApp  :", " appbar height= "+defHei+"  bigHei"+bigHei+"  status="+viewModel.podcast.getStatus()+
                "  episodes="+viewModel.podcast.getEpisodes()+"   inprocess="+viewModel.podcast.isEpisodesInProcess()+"  noInternet= "+!viewModel.noNetwork.get());
        F = true;

        // A Dashboard screen_view is logged on every resume, not only the first.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Dashboard");
        TrackUtil.logEvent("screen_view", bundle);
    }

    @Override
    public void onPause() {
        Log.d("PodcastApp  :", " onPause() PodcastFragment");
        F = true;
        PlayerManager.getInstance().setListener(null);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate. The refreshing callback is detached only if
        // onCreateView ever created it.
        EventBus.getDefault().unregister(this);
        if (refreshingCallback != null) viewModel.refreshing.removeOnPropertyChangedCallback(refreshingCallback);
        F = true;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Code 14 with data stores the edited podcast from the Podcast
        // extra in both SessionManager and the view model, then returns without calling super.
        // Code 24 reloads detail and posts the published event, then still falls through to super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 24) {
                viewModel.loadDetail();
                EventBus.getDefault().post(new HSPodcastPublishedEvent());
            } else if (requestCode == 14 && data != null) {
                Log.d("PodcastApp  :", "  before change image= " + viewModel.podcast.getImage());
                HSPodcast podcast = data.getParcelableExtra("Podcast");
                SessionManager.savePodcast(podcast);
                viewModel.podcast = podcast;
                Log.d("PodcastApp  :", "  after change image= " + viewModel.podcast.getImage());
                binding.h();
                Log.d("PodcastApp  :", "podcast updated");
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*....................ON EVENT METHODS............................*/

    @Subscribe
    public void onMessageEvent(AddNewPodcastEvent event) {
        // Creating a podcast opens PodcastCreateEditActivity without a request code, so no result
        // returns here.
        startActivity(new Intent(getActivity(), PodcastCreateEditActivity.class));

    }

    @Subscribe
    public void onMessageEvent(HSPodcastUpdateEvent event) {
        // An update event only reloads detail from the view model; the views refresh through the
        // observers.
        viewModel.loadDetail();
    }

    @Subscribe
    public void onMessageEvent(SelectedPodcastChangeEvent event) {
        // The player is closed first, so playback of the previous podcast's recording does not
        // carry over to the new selection.
        PlayerManager.getInstance().closePlayer();
        viewPager.v(0, true);

        // Only the two pages added in onCreateView exist unless more were added. The extra page is found by
        // its title, so only a page titled with R.string.distribution in the current locale is
        // removed. When no title matches, nothing is removed but the adapter is still notified.
        if (pagerAdapter.c() >= 3) {
            String distributionTitle = getString(R.string.distribution);
            int index = pagerAdapter.titles.indexOf(distributionTitle);
            if (index != -1) {
                pagerAdapter.fragments.remove(index);
                pagerAdapter.titles.remove(index);
            }
            pagerAdapter.d();
            binding.tabLayout.requestLayout();
        }
        // The new podcast is read from SessionManager, so the sender must save it there before
        // posting this event.
        viewModel.podcast = SessionManager.getPodcast();
        viewModel.loadDetail();
        binding.h();
        titleButton.setText(viewModel.podcast.getTitle());
    }

    @Subscribe
    public void onMessageEvent(HidePlayerEvent event) {
        // Only hides the view; the player itself keeps its state.
        playerView.setVisibility(View.GONE);
    }

    /**
     * The value received here becomes the progress bar's maximum, cast to int.
     */
    @Override
    public void onPositionChanged(long l) {
        Log.d("PodcastApp  :", "exoplayer onMaxSeekPosChanged()  max=" + l);
        progressBar.setMax((int)l);
    }

    @Subscribe
    public void onMessageEvent(ShowpPlayerEvent event) {
        updatePlayerView();
    }

    @Override
    public void onItemRangeChanged(Object list, int pos, int count) {
    }

    @Override
    public void onItemRangeRemoved(int pos, int count) {
    }



    @Override
    public void onRecordingSelected(Recording recording2) {
        Log.d("PodcastApp  :", "exoplayer onCurrentMediaChanged()");
        updatePlayerView();
    }


    @Override
    public void onDurationChanged(long l) {
        // The value received here becomes the bar's progress; the maximum comes from
        // onPositionChanged and updatePlayerView.
        progressBar.setProgress((int)l);
        Log.d("PodcastApp  :", "exoplayer onCurrentSeekPosChanged()  max="+ progressBar.getMax()+"  current="+progressBar.getProgress());
    }

    @Override
    public void onPathChanged(String s) {
        Log.d("PodcastApp  :", "exoplayer onMaxTimeChanged()");
    }

    @Override
    public void onMessage(String s) {
        Log.d("PodcastApp  :", "exoplayer onCurrentTimeChanged()  ");
    }

    /**
     * Redraws the bar and then notifies page 0 with 1. The cast assumes the first adapter page
     * implements ItemSelectListener, which is why EpisodeListFragment is added first.
     */
    @Override
    public void onPlayingChanged(boolean b) {
        Log.d("PodcastApp  :", "exoplayer onPlayPauseChanged()  isplaying="+b);
        updatePlayerView();
        ((ItemSelectListener)pagerAdapter.g(0)).onItemSelected(1);
    }

    /**
     * Does the same as onPlayingChanged: redraws the bar and notifies the episode page at index 0.
     */
    @Override
    public void onStateChanged(int i) {
        Log.d("PodcastApp  :", "exoplayer onPlaybackStateChanged()   state=");
        updatePlayerView();
        ((ItemSelectListener)pagerAdapter.g(0)).onItemSelected(1);
    }

    @Override
    public void onOptionSelected(Option option) {
        // Codes without a case here are ignored.
        switch (option.getAction()){
            case 21 : // contact us
                try {
                    // ACTION_SENDTO with a bare mailto URI limits the match to email apps. When
                    // none is installed, ActivityNotFoundException is caught and shown as a toast.
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                    mailIntent.setData(Uri.parse("mailto:"));
                    mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.write_mail)});
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subj_contact_us));
                    startActivity(mailIntent);
                }catch(ActivityNotFoundException e){
                    AppUtils.showToast(getContext(), "There are no email client installed on your device.", R.drawable.toast_bg_error);
                }
                    break;
            case 3 : // copy RSS
                    // The clip's label is the podcast title and its text is the RSS URL. The copy
                    // is then logged as clk_copy_rss with the podcast id and URL.
                    ClipboardManager cbmanager = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(viewModel.podcast.getTitle(), viewModel.podcast.getRss());
                    cbmanager.setPrimaryClip(clip);
                    AppUtils.showToast(getContext(), getString(R.string.rss_copied), R.drawable.toast_bg);
                    Bundle bundle = new Bundle();
                    bundle.putString("screen_name", "Dashboard");
                    bundle.putString("item_id",""+viewModel.podcast.getId());
                    bundle.putString("url",viewModel.podcast.getRss());
                    TrackUtil.logEvent("clk_copy_rss",bundle);
                    break;
            case 1 : // edit podcast
                // Copies the editable fields from the session's HSPodcast into a Podcast with
                // valueChanged false. The result comes back under request code 14, and
                // onActivityResult reads it as the Podcast extra.
                Podcast podcast = new Podcast();
                HSPodcast hsPodcast = viewModel.podcast;
                podcast.setId(hsPodcast.getId());
                podcast.setTitle(hsPodcast.getTitle());
                podcast.setAuthor(hsPodcast.getAuthor());
                podcast.setImgUrl(hsPodcast.getImage());
                podcast.setLanguageObj(hsPodcast.getLanguage());
                podcast.setDescription(hsPodcast.getDescription());
                podcast.setCategoryObj(hsPodcast.getCategory());
                podcast.setExplicit(hsPodcast.isExplicit());
                podcast.setValueChanged(false);
                startActivityForResult(new Intent(getActivity(), PodcastCreateEditActivity.class).putExtra("Podcast", podcast)
                        , 14
                );
                break;
            case 20 : // help
                try {
                    // Any exception from starting the viewer is caught and shown as an error
                    // toast.
                    Intent chromeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.podcast-app.example/hc/en-us"));
                    startActivity(chromeIntent);
                }catch (Exception e){
                    AppUtils.showToast(getContext(), getString(R.string.error_in_link), R.drawable.toast_bg_error);
                }

                break;
            case 4 : // logout
                // Without a network it stops here, before the player is closed or the progress is
                // shown.
                if(!AppUtils.isNetworkAvailable()) {
                    AppUtils.showToast(getContext(), getString(R.string.no_internet), R.drawable.toast_bg);
                    return;
                }
                PlayerManager.getInstance().closePlayer();
                // Setting refreshing to true shows the activity progress through the callback
                // registered in onCreateView.
                viewModel.refreshing.set(true);
                User user = new User();
                user.setEmail(SessionManager.getUser().getEmail());
                CompositeDisposable disposables = viewModel.disposables;
                // The request is made on the io scheduler and its result is delivered on the main
                // thread. Its DetailObserver is added to the view model's disposables, so it is
                // released along with them.
                Observable<BaseResponse> logoutRequest = viewModel.apiService.logout(user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                DetailObserver logoutObserver = new DetailObserver(viewModel);
                logoutRequest.subscribe(logoutObserver);
                disposables.add(logoutObserver);

                break;
            case 17: // feedback

                // Starts WebViewActivity from the host activity with the form URL in its url
                // extra, then logs clk_feedback.
                getActivity().startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url",
                        "https://docs.google.com/forms/d/e/FORM_ID/viewform"));
                Bundle b = new Bundle();
                b.putString("method","feedback form");
                TrackUtil.logEvent("clk_feedback", b);
                break;
            case 2 : // share
                // Shares the podcast's URL with fixed title and subject strings, then logs
                // clk_share_podcast.
                AppUtils.share(getContext(), "TITLE", "SUBJECT", viewModel.podcast.getUrl());
                TrackUtil.logEvent("clk_share_podcast", "Dashboard");
                break;
        }
    }
    /**
     * Static so GoogleLogoutListener can call it after sign-out. The install-referrer flag and the
     * email are read before clear, because clear wipes every key. The editor then restores that
     * flag and stores the email as last_user. commit writes synchronously, so the preferences are
     * saved before the activity finishes. Example: with the flag true and a stored email, only
     * those two entries remain.
     */
    public static void logoutAndFinish(DashboardFragment fragment) {
        boolean checkInstallReferrer = SessionManager.getPreferences().getBoolean("checkinstallreferre", false);
        String email = SessionManager.getUser().getEmail();
        Map map = SessionManager.getPreferences().getAll();
        SharedPreferences.Editor editor = SessionManager.getEditor();
        editor.clear();
        editor.putBoolean("checkinstallreferre", checkInstallReferrer);
        editor.putString("last_user", email);
        editor.commit();

        Map map2 = SessionManager.getPreferences().getAll();
        Log.d("PodcastApp  :", new StringBuilder().append("lastuser=").append(email).append("     ").append(map2.toString()).toString());
        fragment.getActivity().finish();
    }
}
