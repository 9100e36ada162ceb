/*
 * Receives the daily trend request from loadShortAnalytics and publishes the response into
 * dailyResponse; on failure it publishes an error response built from the exception. Either way it
 * then lowers loadingDailyShort.
 */
package app.dashboard.analytic;

import android.util.Log;

import com.velbezo.dashboard.analytic.response.DailyAnalyticResponse;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

public class DailyTrendObserver extends HSDisposableObserver<DailyAnalyticResponse> {
    public final AnalyticViewModel viewModel;

    public DailyTrendObserver(AnalyticViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(DailyAnalyticResponse episodeTrend) {
        try {
            viewModel.dailyResponse.postValue(episodeTrend);
        } catch (Exception ex) {
            Log.d("getAnalyticDayWise", ex + "");
            BaseResponse baseResponse = getErrorResponse(ex);
            DailyAnalyticResponse response = new DailyAnalyticResponse();
            response.setCode(baseResponse.getCode());
            response.setSuccessful(baseResponse.isSuccessful());
            response.setError(baseResponse.getError());
            response.setThrowable(baseResponse.getThrowable());
            viewModel.dailyResponse.setValue(response);
        }
        // Runs after both the success path and the catch path, so the flag clears in either case.
        viewModel.loadingDailyShort.set(false);
    }

    @Override
    public void onError(Throwable ex) {
        BaseResponse baseResponse = getErrorResponse(ex);
        DailyAnalyticResponse response = new DailyAnalyticResponse();
        response.setCode(baseResponse.getCode());
        response.setSuccessful(baseResponse.isSuccessful());
        response.setError(baseResponse.getError());
        response.setThrowable(baseResponse.getThrowable());
        viewModel.dailyResponse.setValue(response);
        viewModel.loadingDailyShort.set(false);
    }

    @Override
    public void onComplete() {
    }
}
