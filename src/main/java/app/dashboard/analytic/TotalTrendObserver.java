/*
 * Handles the total trend request from loadShortAnalytics. It lowers loadingTotalShort first,
 * stores the total as text in secondaryTotal and sets the response on totalResponse, which
 * totalSpotifyResponse also holds. If reading the total throws, or the request fails, it sets an
 * error response instead and writes "0" to secondaryTotal when the error code is 204.
 */
package app.dashboard.analytic;

import com.velbezo.dashboard.analytic.response.TotalAnalyticResponse;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

public class TotalTrendObserver extends HSDisposableObserver<TotalAnalyticResponse> {
    public final AnalyticViewModel viewModel;

    public TotalTrendObserver(AnalyticViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(TotalAnalyticResponse totalAnalyticResponse) {
        // Cleared before parsing, so an exception while reading the total cannot leave the flag
        // raised.
        viewModel.loadingTotalShort.set(false);
        try {
            // A null from getAnalytics() makes getTotal throw, which sends control to the catch.
            // Otherwise a total such as 87 becomes "87".
            viewModel.secondaryTotal = totalAnalyticResponse.getAnalytics().getTotal() + "";
            // Because totalSpotifyResponse is the same LiveData, its observers receive this value
            // as well; setValue is valid on the main thread where observeOn delivers.
            viewModel.totalResponse.setValue(totalAnalyticResponse);
        } catch (Exception ex) {
            BaseResponse baseResponse = getErrorResponse(ex);
            // Only code 204 sets secondaryTotal to "0". Other codes leave it unchanged, which is
            // null if no earlier success set it.
            if (baseResponse.getCode() == 204) {
                viewModel.secondaryTotal = "0";
            }
            TotalAnalyticResponse response = new TotalAnalyticResponse();
            response.setCode(baseResponse.getCode());
            response.setSuccessful(baseResponse.isSuccessful());
            response.setError(baseResponse.getError());
            response.setThrowable(baseResponse.getThrowable());
            viewModel.totalResponse.setValue(response);
        }
    }

    @Override
    public void onError(Throwable ex) {
        viewModel.loadingTotalShort.set(false);
        BaseResponse baseResponse = getErrorResponse(ex);
        if (baseResponse.getCode() == 204) {
            viewModel.secondaryTotal = "0";
        }
        TotalAnalyticResponse response = new TotalAnalyticResponse();
        response.setCode(baseResponse.getCode());
        response.setSuccessful(baseResponse.isSuccessful());
        response.setError(baseResponse.getError());
        response.setThrowable(baseResponse.getThrowable());
        viewModel.totalResponse.setValue(response);
    }

    @Override
    public void onComplete() {

    }
}
