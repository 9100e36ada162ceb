/*
 * Shows the distribution platforms as a two-column grid and publishes the selected podcast to the
 * ones the user ticked. The activity-scoped PublishPlatformViewModel holds the platform list, the
 * progress flag and the API service. The fragment mirrors progress into the host's progress dialog
 * and watches publishResult and platformListResult through separate observer classes. Publishing
 * sends the chosen platforms' ids as a "distribute" JSON array.
 */
package app.congrats;

import androidx.lifecycle.ViewModelProviders;

import app.databinding.ShimmerHeaderBinding;
import app.publish.adapter.PublishPlatformAdapter;
import app.episode.publish.PublishPlatformObserver;
import app.episode.publish.PublishPlatformViewModel;
import app.ui.ProgressActivity;
import app.util.AppUtils;
import app.util.SessionManager;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velbezo.R;
import com.velbezo.tracking.TrackUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PublishFragment extends Fragment implements View.OnClickListener {
    public PublishPlatformViewModel viewModel;

    public RecyclerView recyclerView;

    public PublishPlatformAdapter adapter;

    /**
     * Kept so onDestroyView can detach it from the activity-scoped progress flag.
     */
    private Observable.OnPropertyChangedCallback progressCallback;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ShimmerHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_publish, container, false);
        // Scoped to the activity, so the platform list and selections survive view recreation.
        viewModel = ViewModelProviders.of(getActivity()).get(PublishPlatformViewModel.class);
        binding.setHeaderViewModel(viewModel);
        View root = binding.getRoot();
        recyclerView = root.findViewById(R.id.rec_dist_platform);
        binding.subtitleText.setOnClickListener(this);
        root.findViewById(R.id.iv_back).setOnClickListener(this);
        root.findViewById(R.id.btn_retry).setOnClickListener(this);

        // The host must be a ProgressActivity. A true value shows the dialog; false, or a sender
        // that is not an ObservableBoolean, hides it.
        progressCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableBoolean && ((ObservableBoolean) sender).get()) {
                    ((ProgressActivity) getActivity()).showProgress();
                } else {
                    ((ProgressActivity) getActivity()).hideProgress();
                }
            }
        };
        viewModel.progress.addOnPropertyChangedCallback(progressCallback);

        // Each observer receives this fragment and is tied to its lifecycle.
        viewModel.publishResult.observe(this, new ResponseObserver(this));

        viewModel.platformListResult.observe(this, new PlatformListObserver(this));

        adapter = new PublishPlatformAdapter();
        // Two columns.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if(a.h.a.f.a_2.d0(viewModel.platforms))
            viewModel.loadPlatforms();
        else {
            // The adapter gets the view model's list object itself, so selections made through it
            // land in viewModel.platforms, which publishing reads.
            adapter.platforms = viewModel.platforms;
            adapter.notifyDataSetChanged();
        }

        return root;
    }

    @Override
    public void onClick(View v) {
        // Handles back, publish and retry, told apart by view id.
        int viewId = v.getId();

        if (viewId == R.id.iv_back) {
            getActivity().finish();
        } else if (viewId == R.id.tv_publish) {
            if (!AppUtils.isNetworkAvailable()) {
                Application application = viewModel.application;
                AppUtils.showToast(application, application.getString(R.string.no_internet), R.drawable.toast_bg);
            } else {
                // Progress is set before the request so the dialog is already visible while the
                // call runs off the main thread.
                viewModel.progress.set(true);
                Long podcastId = SessionManager.getSelectedPodcast().getId();
                // Ids of the platforms the user selected
                JsonArray distribute = new JsonArray();
                // Example: with platforms A, B and C where only B and C are selected, the body
                // becomes {"distribute":[idB,idC]}. With none selected, the empty array is still
                // sent.
                for (int i = 0; i < viewModel.platforms.size(); i++) {
                    if (viewModel.platforms.get(i).isSelected()) {
                        distribute.add(viewModel.platforms.get(i).getId());
                    }
                }
                JsonObject body = new JsonObject();
                body.add("distribute", distribute);
                PublishPlatformObserver observer = new PublishPlatformObserver(viewModel);
                viewModel.apiService.distributePodcast(podcastId, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                // The observer is kept in the view model's disposables with its other
                // subscriptions.
                viewModel.disposables.add(observer);
            }
            // Logged on every publish tap, including when there is no network.
            TrackUtil.logEvent("clk_publish", "Publish");
        }else if (viewId == R.id.btn_retry) {
            // Retry fetches the platform list again through the view model.
            viewModel.loadPlatforms();
        }
    }

    @Override
    public void onDestroyView() {
        if (progressCallback != null) {
            // Stops the activity-scoped flag from calling into this fragment after its view is
            // destroyed; nulling it makes a repeat call do nothing.
            viewModel.progress.removeOnPropertyChangedCallback(progressCallback);
            progressCallback = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
}
