/*
 * Receives the daily request from loadAllAnalytics and publishes the response into
 * dailyResponseShort; on failure it publishes an error response built from the exception. In both
 * cases it then lowers loadingDaily.
 */
package app.dashboard.analytic;

import android.util.Log;

import com.velbezo.dashboard.analytic.response.DailyAnalyticResponse;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

public class DailyAnalyticObserver extends HSDisposableObserver<DailyAnalyticResponse> {
    public final AnalyticViewModel viewModel;

    public DailyAnalyticObserver(AnalyticViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(DailyAnalyticResponse episodeTrend) {
        try {
            viewModel.dailyResponseShort.postValue(episodeTrend);
        } catch (Exception ex) {
            Log.d("getAnalyticDayWise", ex + "");
            BaseResponse baseResponse = getErrorResponse(ex);
            DailyAnalyticResponse response = new DailyAnalyticResponse();
            response.setCode(baseResponse.getCode());
            response.setSuccessful(baseResponse.isSuccessful());
            response.setError(baseResponse.getError());
            response.setThrowable(baseResponse.getThrowable());
            viewModel.dailyResponseShort.setValue(response);
        }
        // Placed after the try/catch so the flag is lowered whichever value was published.
        viewModel.loadingDaily.set(false);
    }

    @Override
    public void onError(Throwable ex) {
        BaseResponse baseResponse = getErrorResponse(ex);
        DailyAnalyticResponse response = new DailyAnalyticResponse();
        response.setCode(baseResponse.getCode());
        response.setSuccessful(baseResponse.isSuccessful());
        response.setError(baseResponse.getError());
        response.setThrowable(baseResponse.getThrowable());
        viewModel.dailyResponseShort.setValue(response);
        viewModel.loadingDaily.set(false);
    }

    @Override
    public void onComplete() {
    }
}
