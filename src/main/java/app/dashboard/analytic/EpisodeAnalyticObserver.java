/*
 * Receives the episode request from loadAllAnalytics and publishes the response into
 * episodeResponseShort; on failure it publishes an error response built from the exception. In
 * both cases it then lowers loadingEpisodeShort.
 */
package app.dashboard.analytic;

import android.util.Log;

import com.velbezo.dashboard.analytic.response.EpisodeAnalyticResponse;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

public class EpisodeAnalyticObserver extends HSDisposableObserver<EpisodeAnalyticResponse> {
    public final AnalyticViewModel viewModel;

    public EpisodeAnalyticObserver(AnalyticViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(EpisodeAnalyticResponse episodeTrend) {
        try {
            viewModel.episodeResponseShort.postValue(episodeTrend);
        } catch (Exception ex) {
            Log.d("getAnalyticEpsiodeWise", ex + "");
            BaseResponse baseResponse = getErrorResponse(ex);
            EpisodeAnalyticResponse response = new EpisodeAnalyticResponse();
            response.setCode(baseResponse.getCode());
            response.setSuccessful(baseResponse.isSuccessful());
            response.setError(baseResponse.getError());
            response.setThrowable(baseResponse.getThrowable());
            viewModel.episodeResponseShort.setValue(response);
        }
        // loadingEpisodeShort is the flag loadAllAnalytics raised for this request; the binding
        // reads it as isLocationLoading.
        viewModel.loadingEpisodeShort.set(false);
    }

    @Override
    public void onError(Throwable ex) {
        BaseResponse baseResponse = getErrorResponse(ex);
        EpisodeAnalyticResponse response = new EpisodeAnalyticResponse();
        response.setCode(baseResponse.getCode());
        response.setSuccessful(baseResponse.isSuccessful());
        response.setError(baseResponse.getError());
        response.setThrowable(baseResponse.getThrowable());
        viewModel.episodeResponseShort.setValue(response);
        viewModel.loadingEpisodeShort.set(false);
    }

    @Override
    public void onComplete() {
    }
}
