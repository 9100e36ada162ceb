/*
 * Loads the list of publish platforms and holds the publishing screen's state. loadPlatforms
 * checks the network, raises loading, requests the platforms in the background and handles the
 * answer on the main thread, where it is posted to platformListResult and the platforms list is
 * replaced. The subscription joins the disposables inherited from ApiViewModel. publishResult and
 * progress are written by PublishPlatformObserver, which reports the outcome of a publish request.
 */
package app.episode.publish;

import app.util.AppUtils;

import android.app.Application;
import android.util.Log;

import app.di.ApiViewModel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.velbezo.episode.model.HSEpisode;
import com.velbezo.episode.model.PublishPlatform;
import com.velbezo.episode.response.PublishPlatformListRsesponse;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PublishPlatformViewModel extends ApiViewModel {

    public boolean isLoading;
    public ObservableBoolean publishing = new ObservableBoolean();
    public ObservableBoolean loading = new ObservableBoolean();
    public HSEpisode episode;
    public List<PublishPlatform> platforms = new ArrayList<>();
    public MutableLiveData<BaseResponse> publishResult = new MutableLiveData<>();
    public MutableLiveData<PublishPlatformListRsesponse> platformListResult = new MutableLiveData<>();

    public ObservableBoolean progress = new ObservableBoolean();


    public PublishPlatformViewModel(Application application) {

        super(application);
    }

    public void loadPlatforms() {
        // publishing is reset, then raised only when the network is unavailable; in that case no
        // request is made and loading is not touched.
        publishing.set(false);
        if (!AppUtils.isNetworkAvailable()) {
            publishing.set(true);
            return;
        }
        loading.set(true);

        CompositeDisposable disposables1 = this.disposables;
        // The request runs on an io thread and its results arrive on the main thread, which
        // setValue on LiveData requires.
        Observable<PublishPlatformListRsesponse> observable = apiService.getPublishPlatforms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        HSDisposableObserver<PublishPlatformListRsesponse> observer = new HSDisposableObserver<PublishPlatformListRsesponse>() {

            @Override
            public void onError(Throwable e) {
                // On failure loading is cleared and the error is copied into a list response, so
                // platformListResult gets one type for success and failure.
                PublishPlatformViewModel.this.loading.set(false);
                BaseResponse baseResponse = getErrorResponse(e);
                PublishPlatformListRsesponse response = new PublishPlatformListRsesponse();

                response.setCode(baseResponse.getCode());
                response.setSuccessful(baseResponse.isSuccessful());
                response.setError(baseResponse.getError());
                response.setThrowable(baseResponse.getThrowable());

                PublishPlatformViewModel.this.platformListResult.setValue(response);

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(PublishPlatformListRsesponse response) {
                Log.d("response ", response.toString());
                try {
                    PublishPlatformViewModel.this.platformListResult.setValue(response);
                    // platforms is replaced only after the response is posted; if posting throws,
                    // the old list remains and an error response is posted instead.
                    PublishPlatformViewModel.this.platforms = response.getPlatforms();
                } catch (Exception e) {
                    BaseResponse baseResponse = getErrorResponse(e);
                    PublishPlatformListRsesponse publishPodcastResponse = new PublishPlatformListRsesponse();

                    publishPodcastResponse.setCode(baseResponse.getCode());
                    publishPodcastResponse.setSuccessful(baseResponse.isSuccessful());
                    publishPodcastResponse.setError(baseResponse.getError());
                    publishPodcastResponse.setThrowable(baseResponse.getThrowable());

                    PublishPlatformViewModel.this.platformListResult.setValue(publishPodcastResponse);
                }
                // loading is cleared after either branch.
                PublishPlatformViewModel.this.loading.set(false);
            }
        };
        observable.subscribe(observer);
        // The observer is added to the inherited CompositeDisposable after subscribing, so the
        // subscription can be disposed with the others.
        disposables1.add(observer);
    }



}
