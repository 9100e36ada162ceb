/*
 * Holds the state for fetching the distributed platform list and for distribution requests.
 * loadDistributedPlatforms checks the network, sets the loading flag, and fetches the list for the
 * current session user off the main thread. It then posts to platformListResult either the server
 * response or an error response built from the failure. The observable flags drive the UI, while
 * distributeResult and distributeLoading are written by ResponseObserver.
 */
package app.distribute.platform;

import app.di.ApiViewModel;
import app.util.AppUtils;
import app.util.SessionManager;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.velbezo.dashboard.distribute.response.DistributedPlatformListRsesponse;
import com.velbezo.episode.model.PublishPlatform;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DistributePlatformViewModel extends ApiViewModel {
    /**
     * Fields are public so data binding and observers can read them directly; every
     * ObservableBoolean starts false.
     */
    public ObservableBoolean noInternet = new ObservableBoolean();
    public ObservableBoolean platformLoading = new ObservableBoolean();
    public List<PublishPlatform> publishPlatforms = new ArrayList<>();
    public MutableLiveData<BaseResponse> distributeResult = new MutableLiveData<>();
    public MutableLiveData<DistributedPlatformListRsesponse> platformListResult = new MutableLiveData<>();
    public ObservableBoolean progressVisible = new ObservableBoolean();
    public ObservableBoolean distributeLoading = new ObservableBoolean();

    public DistributePlatformViewModel(Application application) {
        super(application);
    }

    public void loadDistributedPlatforms() {
        // The offline flag is reset first so that a retry after a lost connection clears it before
        // the check runs again.
        noInternet.set(false);
        if (!AppUtils.isNetworkAvailable()) {
            noInternet.set(true);
            return;
        }

        platformLoading.set(true);
        String userId = "" + SessionManager.getCurrentUser().getId();
        disposables.add(apiService.getDistributedPlatforms(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HSDisposableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        platformLoading.set(false);
                        // The failure is copied field by field (code, success flag, error,
                        // throwable) into the same response type the success path delivers, so
                        // observers of platformListResult handle only one type.
                        BaseResponse baseResponse = getErrorResponse(e);
                        DistributedPlatformListRsesponse response = new DistributedPlatformListRsesponse();
                        response.setCode(baseResponse.getCode());
                        response.setSuccessful(baseResponse.isSuccessful());
                        response.setError(baseResponse.getError());
                        response.setThrowable(baseResponse.getThrowable());
                        platformListResult.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Object o) {
                        DistributedPlatformListRsesponse response = (DistributedPlatformListRsesponse) o;
                        // The loading flag is cleared before delivery on both paths, so observers
                        // see loading as finished when a result arrives.
                        platformLoading.set(false);
                        // setValue needs the main thread, which observeOn provides; if delivery
                        // throws, the exception is logged and wrapped into an error response that
                        // is posted instead.
                        try {
                            platformListResult.setValue(response);
                        } catch (Exception e) {
                            Log.d("getDistributedPlatform", "" + e);
                            BaseResponse baseResponse = getErrorResponse(e);
                            response = new DistributedPlatformListRsesponse();
                            response.setCode(baseResponse.getCode());
                            response.setSuccessful(baseResponse.isSuccessful());
                            response.setError(baseResponse.getError());
                            response.setThrowable(baseResponse.getThrowable());
                            platformListResult.setValue(response);
                        }
                    }
                }));
    }

}
