/*
 * Receives the hourly request from loadAllAnalytics and publishes the response into
 * hourlyResponse; on failure it publishes an error response built from the exception. Either way
 * it then lowers loadingEpisode, the flag loadAllAnalytics raised for this request.
 */
package app.dashboard.analytic;

import android.util.Log;

import com.velbezo.dashboard.analytic.response.HourlyAnalyticResponse;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

public class HourlyAnalyticObserver extends HSDisposableObserver<HourlyAnalyticResponse> {
    public final AnalyticViewModel viewModel;

    public HourlyAnalyticObserver(AnalyticViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(HourlyAnalyticResponse episodeTrend) {
        try {
            viewModel.hourlyResponse.postValue(episodeTrend);
        } catch (Exception ex) {
            Log.d("getAnalyticHourWise", ex + "");
            BaseResponse baseResponse = getErrorResponse(ex);
            HourlyAnalyticResponse response = new HourlyAnalyticResponse();
            response.setCode(baseResponse.getCode());
            response.setSuccessful(baseResponse.isSuccessful());
            response.setError(baseResponse.getError());
            response.setThrowable(baseResponse.getThrowable());
            viewModel.hourlyResponse.setValue(response);
        }
        // Runs after the try/catch, so loadingEpisode, which the binding reads as
        // isEpisodeLoading, clears on both outcomes.
        viewModel.loadingEpisode.set(false);
    }

    @Override
    public void onError(Throwable ex) {
        BaseResponse baseResponse = getErrorResponse(ex);
        HourlyAnalyticResponse response = new HourlyAnalyticResponse();
        response.setCode(baseResponse.getCode());
        response.setSuccessful(baseResponse.isSuccessful());
        response.setError(baseResponse.getError());
        response.setThrowable(baseResponse.getThrowable());
        viewModel.hourlyResponse.setValue(response);
        viewModel.loadingEpisode.set(false);
    }

    @Override
    public void onComplete() {
    }
}
