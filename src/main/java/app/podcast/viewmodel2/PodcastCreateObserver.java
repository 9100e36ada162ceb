/*
 * Receives the outcome of a podcast create request and publishes it to the view model's
 * podcastSaveLiveData, so its observers get one response type for both success and failure. onNext
 * casts the emitted item and publishes it unchanged. onError first clears loadingState, then
 * rebuilds the error as a PodcstCreateEditRsesponse. Only onError resets loadingState.
 */
package app.podcast.viewmodel2;

import android.util.Log;

import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;
import com.velbezo.podcast.response.PodcstCreateEditRsesponse;

public class PodcastCreateObserver extends HSDisposableObserver {
    public final PodcastViewModel viewModel;

    public PodcastCreateObserver(PodcastViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        viewModel.loadingState.set(false);
        // getErrorResponse, inherited from HSDisposableObserver, converts the throwable into a
        // BaseResponse; its code, success flag, error and throwable are copied over so the
        // LiveData keeps a single value type.
        BaseResponse baseResponse = getErrorResponse(e);
        PodcstCreateEditRsesponse podcstCreateEditRsesponse = new PodcstCreateEditRsesponse();
        podcstCreateEditRsesponse.setCode(baseResponse.getCode());
        podcstCreateEditRsesponse.setSuccessful(baseResponse.isSuccessful());
        podcstCreateEditRsesponse.setError(baseResponse.getError());
        podcstCreateEditRsesponse.setThrowable(baseResponse.getThrowable());
        // MutableLiveData.setValue must run on the main thread, so the subscription feeding this
        // observer has to observe on it.
        viewModel.podcastSaveLiveData.setValue(podcstCreateEditRsesponse);

    }

    @Override
    public void onNext(Object searchListResponses) {
        // The cast sits outside the try block, so an item of another type throws
        // ClassCastException to the stream instead of being logged.
        PodcstCreateEditRsesponse poiListResponse = (PodcstCreateEditRsesponse) searchListResponses;
        Log.d("response ", poiListResponse.toString());
        try {
            viewModel.podcastSaveLiveData.setValue(poiListResponse);
        } catch (Exception e) {
            Log.d("search ", "" + e);
            new Throwable();
        }
    }
}
