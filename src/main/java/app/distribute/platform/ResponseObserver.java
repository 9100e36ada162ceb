/*
 * Observer for distribution requests that clears the view model's distributeLoading flag and posts
 * the outcome to distributeResult. It posts the server's BaseResponse on success, or an error
 * response built from the throwable on failure or when delivering the result throws.
 */
package app.distribute.platform;

import android.util.Log;

import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

public class ResponseObserver extends HSDisposableObserver {
    public final DistributePlatformViewModel viewModel;

    public ResponseObserver(DistributePlatformViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        viewModel.distributeLoading.set(false);
        BaseResponse response = getErrorResponse(e);
        viewModel.distributeResult.setValue(response);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(Object o) {
        // The cast assumes each emitted item is a BaseResponse.
        BaseResponse response = (BaseResponse) o;
        viewModel.distributeLoading.set(false);
        Log.d("redistribute ", response.toString());

        try {
            viewModel.distributeResult.setValue(response);
        } catch (Exception e) {
            Log.d("redistribute error", "" + e);
            response = getErrorResponse(e);
            viewModel.distributeResult.setValue(response);
        }
    }
}
