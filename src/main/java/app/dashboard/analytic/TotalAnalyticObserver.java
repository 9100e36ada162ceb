/*
 * Handles the total request from loadAllAnalytics. It lowers loadingTotal first, stores the total
 * as text in primaryTotal and sets the response on totalResponseShort. If reading the total
 * throws, or the request fails, it sets an error response instead and writes "0" to primaryTotal
 * when the error code is 204.
 */
package app.dashboard.analytic;

import com.velbezo.dashboard.analytic.response.TotalAnalyticResponse;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

public class TotalAnalyticObserver extends HSDisposableObserver<TotalAnalyticResponse> {
    public final AnalyticViewModel viewModel;

    public TotalAnalyticObserver(AnalyticViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(TotalAnalyticResponse totalAnalyticResponse) {
        // Lowered before parsing, so the flag clears even if reading the total throws.
        viewModel.loadingTotal.set(false);
        try {
            // If getAnalytics() returns null, calling getTotal throws and control moves to the
            // catch. Otherwise a total of 1250 is stored as "1250".
            viewModel.primaryTotal = totalAnalyticResponse.getAnalytics().getTotal() + "";
            // setValue publishes at once; this is valid because observeOn delivers onNext on the
            // main thread.
            viewModel.totalResponseShort.setValue(totalAnalyticResponse);
        } catch (Exception ex) {
            BaseResponse baseResponse = getErrorResponse(ex);
            // Only code 204 rewrites the total to "0". For any other code, primaryTotal keeps its
            // earlier text, which is null before any success.
            if (baseResponse.getCode() == 204) {
                viewModel.primaryTotal = "0";
            }
            TotalAnalyticResponse response = new TotalAnalyticResponse();
            response.setCode(baseResponse.getCode());
            response.setSuccessful(baseResponse.isSuccessful());
            response.setError(baseResponse.getError());
            response.setThrowable(baseResponse.getThrowable());
            viewModel.totalResponseShort.setValue(response);
        }
    }

    @Override
    public void onError(Throwable ex) {
        viewModel.loadingTotal.set(false);
        BaseResponse baseResponse = getErrorResponse(ex);
        if (baseResponse.getCode() == 204) {
            viewModel.primaryTotal = "0";
        }
        TotalAnalyticResponse response = new TotalAnalyticResponse();
        response.setCode(baseResponse.getCode());
        response.setSuccessful(baseResponse.isSuccessful());
        response.setError(baseResponse.getError());
        response.setThrowable(baseResponse.getThrowable());
        viewModel.totalResponseShort.setValue(response);
    }

    @Override
    public void onComplete() {

    }
}
