/*
 * Fetches details of the session's selected podcast and publishes them through detailResponse,
 * with noNetwork and loading flags for the view. loadDetail clears noNetwork, then sets it and
 * stops if there is no connection. Otherwise it sets loading and subscribes to getPodcastDetail on
 * an IO thread, with results delivered on the main thread. Success posts the response. Errors are
 * turned into a PodcastDetailRsesponse carrying the code, success flag, error and throwable, so
 * one LiveData carries both outcomes, and loading is cleared on both paths.
 */
package app.podcast.viewmodel;

import app.util.AppUtils;
import app.util.SessionManager;

import android.app.Application;
import android.util.Log;

import app.di.ApiViewModel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.velbezo.dashboard.response.PodcastDetailRsesponse;
import com.velbezo.episode.model.HSEpisode;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;
import com.velbezo.podcast.model.HSPodcast;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PodcastDetailViewModel extends ApiViewModel {
    public ObservableBoolean noNetwork = new ObservableBoolean();
    public ObservableBoolean refreshing = new ObservableBoolean();
    public ObservableInt flags = new ObservableInt();

    public ObservableBoolean loading;
    public MutableLiveData<PodcastDetailRsesponse> detailResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> baseResult = new MutableLiveData<>();
    public HSPodcast podcast;
    public HSEpisode episode;

    public PodcastDetailViewModel(Application application) {
        super(application);
        MutableLiveData<BaseResponse> baseResult = new MutableLiveData<>();
        loading = new ObservableBoolean();

        // The podcast is captured once, at construction. loadDetail reads the session again, so if
        // the selection changes later, this field and the requested id can differ.
        this.podcast = SessionManager.getSelectedPodcast();
    }

    public void loadDetail(){
        noNetwork.set(false);
        if (!AppUtils.isNetworkConnected()){
            noNetwork.set(true);
            return;
        }
        loading.set(true);
        // The id is read fresh on each call and turned into a string by concatenation.
        String id = SessionManager.getSelectedPodcast().getId() + "";
        CompositeDisposable disposables = this.disposables;
        HSDisposableObserver<PodcastDetailRsesponse> observer = new HSDisposableObserver<PodcastDetailRsesponse>() {
            @Override
            public void onNext(PodcastDetailRsesponse episodeListResponse) {
                Log.d("response ", episodeListResponse.toString());
                try {
                    // If posting throws, the exception is only logged and loading is still cleared
                    // below.
                    detailResponse.setValue(episodeListResponse);
                } catch (Exception e) {
                    Log.d("search ", e + "");
                    new Throwable();
                }
                loading.set(false);
            }

            @Override
            public void onError(Throwable e) {
                loading.set(false);
                BaseResponse be = getErrorResponse(e);

                PodcastDetailRsesponse result = new PodcastDetailRsesponse();
                result.setCode(be.getCode());
                result.setSuccessful(be.isSuccessful());
                result.setError(be.getError());
                result.setThrowable(be.getThrowable());

                detailResponse.setValue(result);
            }

            @Override
            public void onComplete() {
            }
        };

        apiService.getPodcastDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // The observer joins the inherited CompositeDisposable so it can be disposed along with
        // the others.
        disposables.add(observer);
    }
}
