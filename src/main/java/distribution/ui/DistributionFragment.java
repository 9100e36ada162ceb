/*
 * Runs the distribution screen: a list of the podcast's shareable links and a grid of platforms to
 * distribute to. onAttach gets the podcast detail view model. onCreateView then sets up the
 * distribute view model, pull-to-refresh, property callbacks for no-internet and loading, LiveData
 * observers for the distribute and list results, both adapters and a clickable email phrase, and
 * finally starts the first load. PlatformListObserver fills both adapters, and
 * RedistributeObserver reloads the list after a successful distribute. The fragment is registered
 * on EventBus from onCreate until onDestroy, so a change of selected podcast reloads the list.
 */
package distribution.ui;

import androidx.lifecycle.ViewModelProviders;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velbezo.R;
import com.velbezo.activity.HomeActivity;
import com.velbezo.common.event.SelectedPodcastChangeEvent;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.tracking.TrackUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.podcast.viewmodel.PodcastDetailViewModel;
import distribution.platform.adapter.PlatformLinkAdapter;
import distribution.platform.adapter.PublishPlatformAdapter;
import app.distribute.platform.DistributePlatformViewModel;
import app.distribute.platform.ResponseObserver;
import app.databinding.FeedListBinding;
import app.util.AppUtils;
import app.util.SessionManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DistributionFragment extends Fragment
        implements View.OnClickListener {
    public PodcastDetailViewModel dashboardViewModel;
    public TextView emailHintText;
    public PlatformLinkAdapter linkAdapter;
    public RecyclerView linkRecycler;
    public PublishPlatformAdapter platformAdapter;
    public RecyclerView platformRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public DistributePlatformViewModel viewModel;
    /**
     * Both callbacks are kept in fields so a later onCreateView can remove the old callback before
     * adding a new one. Without this, callbacks would pile up on the view model's observables,
     * which can outlive the fragment's view.
     */
    private Observable.OnPropertyChangedCallback noInternetCallback;
    private Observable.OnPropertyChangedCallback loadingCallback;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("PodDesk  :", "before setUserVisibleHint distribution=" + isVisibleToUser);

        super.setUserVisibleHint(isVisibleToUser);
        Log.d("PodDesk  :", "after setUserVisibleHint distribution=" + getUserVisibleHint());

        // A screen_view event is logged only when the fragment becomes visible, not when it is
        // hidden.
        if (isVisibleToUser) {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "Distribution");
            TrackUtil.logEvent("screen_view", bundle);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Obtained in onAttach, so it already exists when the refresh listener set up in
        // onCreateView calls loadDetail.
        this.dashboardViewModel = ViewModelProviders.of(this.w_2).get(PodcastDetailViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FeedListBinding binding = FeedListBinding.inflate(inflater, container, false, null);
        this.viewModel = ViewModelProviders.of(this.w_2).get(DistributePlatformViewModel.class);
        // The layout's bindings and the callbacks below use this same view model instance.
        binding.setViewModel(this.viewModel);
        this.linkRecycler = binding.feedList;
        // The platform grid sits inside the binding's footer view, not directly in the binding.
        this.platformRecycler = (RecyclerView) binding.footerView.findViewById(R.id.rec_dist_platform);
        this.swipeRefresh = binding.refreshLayout;
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads both the podcast detail and the platform list. The spinner is
                // stopped by PlatformListObserver or, when offline, by the noInternet callback.
                dashboardViewModel.loadDetail();
                viewModel.loadDistributedPlatforms();
            }
        });
        if (noInternetCallback != null) {
            viewModel.noInternet.removeOnPropertyChangedCallback(noInternetCallback);
        }
        noInternetCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The spinner stops only when the flag changes to true; a change to false leaves
                // it running.
                if (viewModel.noInternet.get()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        };
        viewModel.noInternet.addOnPropertyChangedCallback(noInternetCallback);
        if (loadingCallback != null) {
            viewModel.distributeLoading.removeOnPropertyChangedCallback(loadingCallback);
        }
        loadingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Progress is shown only for an ObservableBoolean that is now true; every other
                // change hides it. The host activity must be a HomeActivity for these casts to
                // work.
                if (observable instanceof ObservableBoolean && ((ObservableBoolean) observable).get()) {
                    ((HomeActivity) getActivity()).showProgress();
                } else {
                    ((HomeActivity) getActivity()).hideProgress();
                }
            }
        };
        viewModel.distributeLoading.addOnPropertyChangedCallback(loadingCallback);
        // Existing observers for this owner are removed first, so recreating the view does not
        // deliver each result twice.
        viewModel.distributeResult.removeObservers(this);
        viewModel.distributeResult.observe(this, new RedistributeObserver(this));
        viewModel.platformListResult.removeObservers(this);
        viewModel.platformListResult.observe(this, new PlatformListObserver(this));
        this.linkAdapter = new PlatformLinkAdapter();
        this.linkRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        this.linkRecycler.setAdapter(this.linkAdapter);
        this.platformAdapter = new PublishPlatformAdapter();
        this.platformRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.platformRecycler.setAdapter(this.platformAdapter);
        this.emailHintText = binding.subtitleText;
        String emailText = getString(R.string.write_mail);
        SpannableString ss = new SpannableString(this.emailHintText.getText());
        // The subtitle must contain the write_mail text; otherwise index is -1 and setSpan gets an
        // invalid range. The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
        // edge does not join the span.
        int index = ss.toString().indexOf(emailText);
        ss.setSpan(new EmailLinkSpan(this, emailText), index, emailText.length() + index, 33);
        this.emailHintText.setText(ss);
        this.emailHintText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the link's background from being tinted while it is
        // pressed.
        this.emailHintText.setHighlightColor(0);
        binding.titleText.setOnClickListener(this);
        binding.loadingView.findViewById(R.id.btn_retry).setOnClickListener(this);
        this.viewModel.loadDistributedPlatforms();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // btn_retry reloads the list, iv_back closes the activity and tv_redistribute sends the
        // distribute request. Any other id, such as the title's if it matches none of these, does
        // nothing.
        if (id != R.id.btn_retry) {
            if (id != R.id.iv_back) {
                if (id == R.id.tv_redistribute) {
                    DistributePlatformViewModel viewModel = this.viewModel;
                    // collect the ids of the selected platforms
                    JsonArray platformIds = new JsonArray();
                    for (int i = 0; i < viewModel.publishPlatforms.size(); i++) {
                        if (viewModel.publishPlatforms.get(i).isSelected()) {
                            String platformId = viewModel.publishPlatforms.get(i).getId();
                            platformIds.add(platformId);
                        }
                    }
                    JsonObject body;
                    // An empty selection leaves the body null, which leads to the "please choose
                    // platform" toast and no request.
                    if (platformIds.size() == 0) {
                        body = null;
                    } else {
                        body = new JsonObject();
                        body.add("distribute", platformIds);
                    }
                    Application application;
                    int messageRes;
                    if (body == null) {
                        application = viewModel.application;
                        messageRes = R.string.please_choose_platform;
                    } else {
                        // distributeLoading is set first so the loading callback shows progress.
                        // The request runs on the io scheduler and delivers on the main thread.
                        // Its observer is added to the view model's disposables, and the return
                        // skips the toast.
                        if (AppUtils.isNetworkAvailable()) {
                            viewModel.distributeLoading.set(true);
                            CompositeDisposable disposables = viewModel.disposables;
                            io.reactivex.Observable<BaseResponse> request = viewModel.apiService
                                    .distribute(SessionManager.getCurrentPodcast().getId(), body)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                            ResponseObserver observer = new ResponseObserver(viewModel);
                            request.subscribe(observer);
                            disposables.add(observer);
                            return;
                        }
                        // Reached only when there is a body but no network.
                        application = viewModel.application;
                        messageRes = R.string.no_internet;
                    }
                    // The toast uses the application context from the view model, not the
                    // fragment's.
                    AppUtils.showToast(application, application.getString(messageRes), R.drawable.toast_bg);
                }
            } else {
                getActivity().finish();
            }
        } else {
            this.viewModel.loadDistributedPlatforms();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMessageEvent(SelectedPodcastChangeEvent event) {
        // Both the link list's first uri and the distribute request use the podcast from
        // SessionManager, so a podcast change needs a fresh load.
        this.viewModel.loadDistributedPlatforms();
    }
}
