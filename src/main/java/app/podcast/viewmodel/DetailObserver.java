/*
 * Forwards each BaseResponse into the baseResult LiveData of a PodcastDetailViewModel, and logs
 * successful responses first. On error it clears the view model's refreshing flag and posts the
 * response built by getErrorResponse, so one LiveData carries both outcomes. LiveData.setValue
 * must run on the main thread, so the stream must be observed there.
 */
package app.podcast.viewmodel;

import android.util.Log;

import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

public class DetailObserver extends HSDisposableObserver<BaseResponse> {

   public final PodcastDetailViewModel viewModel;

    public DetailObserver(PodcastDetailViewModel vm) {
       viewModel = vm;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {

        viewModel.refreshing.set(false);

        BaseResponse result = getErrorResponse(e);

        viewModel.baseResult.setValue(result);
    }

    @Override
    public void onNext(BaseResponse response) {

        Log.d("response ", response.toString());
        viewModel.baseResult.setValue(response);
    }
}
