/*
 * Loads the podcast list and publishes it through podcastsResult. loadPodcasts does nothing when
 * there is no session user or while loading is set. When offline it only sets refreshing.
 * Otherwise it sets loading and subscribes to getPodcasts on an IO thread, with results delivered
 * on the main thread. Errors are wrapped into a PodcastsResponse, so observers handle one type.
 */
package app.podcast.viewmodel;

import app.util.AppUtils;
import app.util.SessionManager;

import android.app.Application;

import app.di.ApiViewModel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.velbezo.dashboard.response.PodcastsResponse;
import com.velbezo.login.response.HSUser;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PodcastListViewModel extends ApiViewModel{

    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableBoolean refreshing = new ObservableBoolean();
    public ObservableBoolean emptyFlag = new ObservableBoolean();
    public ObservableBoolean errorFlag = new ObservableBoolean();

    public MutableLiveData<PodcastsResponse> podcastsResult = new MutableLiveData<>();

    public PodcastListViewModel(Application app) {

        super(app);
    }

    public void loadPodcasts() {
        HSUser user = SessionManager.getUser();
        if (user == null) {
            return;
        }

        // Returns at once while loading is set, so a second call cannot start another request.
        if (loading.get()){
            return;
        }

        // These flags are cleared before the network check, so an offline call leaves refreshing
        // true and emptyFlag false.
        refreshing.set(false);
        emptyFlag.set(false);

        if (!AppUtils.isNetworkConnected()) {
            refreshing.set(true);
            return;
        }
        loading.set(true);

        CompositeDisposable disposables = this.disposables;
        HSDisposableObserver<PodcastsResponse> observer = new HSDisposableObserver<PodcastsResponse>() {
            @Override
            public void onNext(PodcastsResponse response) {
                podcastsResult.setValue(response);
            }

            @Override
            public void onError(Throwable e) {
                // loading is cleared before the error result is posted, so observers of the error
                // can call loadPodcasts again right away.
                loading.set(false);

                BaseResponse be = getErrorResponse(e);

                // Copies the code, success flag, error and throwable from the generic error
                // response, so observers read failures from the same PodcastsResponse type.
                PodcastsResponse result = new PodcastsResponse();
                result.setCode(be.getCode());
                result.setSuccessful(be.isSuccessful());
                result.setError(be.getError());
                result.setThrowable(be.getThrowable());

                podcastsResult.setValue(result);
            }

            @Override
            public void onComplete() {
            }
        };

        apiService.getPodcasts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }
}
