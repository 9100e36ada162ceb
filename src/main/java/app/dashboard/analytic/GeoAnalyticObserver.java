/*
 * Receives the geo request from loadAllAnalytics and publishes the response into geoResponse; on
 * failure it publishes an error response built from the exception. In both cases it then lowers
 * loadingGeo.
 */
package app.dashboard.analytic;

import android.util.Log;

import com.velbezo.dashboard.analytic.response.GeoAnalyticResponse;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

public class GeoAnalyticObserver extends HSDisposableObserver<GeoAnalyticResponse> {
    public final AnalyticViewModel viewModel;

    public GeoAnalyticObserver(AnalyticViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(GeoAnalyticResponse episodeTrend) {
        try {
            viewModel.geoResponse.postValue(episodeTrend);
        } catch (Exception ex) {
            Log.d("getAnalyticlocationWise", ex + "");
            BaseResponse baseResponse = getErrorResponse(ex);
            GeoAnalyticResponse response = new GeoAnalyticResponse();
            response.setCode(baseResponse.getCode());
            response.setSuccessful(baseResponse.isSuccessful());
            response.setError(baseResponse.getError());
            response.setThrowable(baseResponse.getThrowable());
            viewModel.geoResponse.setValue(response);
        }
        // Cleared after either path; the binding reads loadingGeo as isSpotifyDailyLoading.
        viewModel.loadingGeo.set(false);
    }

    @Override
    public void onError(Throwable ex) {
        BaseResponse baseResponse = getErrorResponse(ex);
        GeoAnalyticResponse response = new GeoAnalyticResponse();
        response.setCode(baseResponse.getCode());
        response.setSuccessful(baseResponse.isSuccessful());
        response.setError(baseResponse.getError());
        response.setThrowable(baseResponse.getThrowable());
        viewModel.geoResponse.setValue(response);
        viewModel.loadingGeo.set(false);
    }

    @Override
    public void onComplete() {
    }
}
