/*
 * Delivers the outcome of a publish request to PublishPlatformViewModel: each path clears its
 * progress flag, then posts a BaseResponse to publishResult, with failures converted by
 * getErrorResponse.
 */
package app.episode.publish;

import android.util.Log;

import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

public class PublishPlatformObserver extends HSDisposableObserver<BaseResponse> {

    public final PublishPlatformViewModel viewModel;

    public PublishPlatformObserver(PublishPlatformViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // progress is cleared before posting, so the screen is idle when the result arrives.
        viewModel.progress.set(false);
        BaseResponse response = getErrorResponse(e);
        viewModel.publishResult.setValue(response);
    }

    @Override
    public void onNext(BaseResponse response) {
        viewModel.progress.set(false);
        Log.d("response ", response.toString());
        try {
            viewModel.publishResult.setValue(response);
        } catch (Exception e) {
            // If posting the response throws, an error response built from that exception is
            // posted instead.
            Log.d("publish podcast error ", "" + e);
            viewModel.publishResult.setValue(getErrorResponse(e));
        }
    }
}
