/*
 * Receives the episode trend request from loadShortAnalytics and publishes the response into
 * episodeResponse; on failure it publishes an error response built from the exception. Either way
 * it then lowers loadingEpisodeWise.
 */
package app.dashboard.analytic;

import android.util.Log;

import com.velbezo.dashboard.analytic.response.EpisodeAnalyticResponse;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

public class EpisodeTrendObserver extends HSDisposableObserver<EpisodeAnalyticResponse> {
    public final AnalyticViewModel viewModel;

    public EpisodeTrendObserver(AnalyticViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(EpisodeAnalyticResponse episodeTrend) {
        try {
            viewModel.episodeResponse.postValue(episodeTrend);
        } catch (Exception ex) {
            Log.d("getAnalyticEpsiodeWise", ex + "");
            BaseResponse baseResponse = getErrorResponse(ex);
            EpisodeAnalyticResponse response = new EpisodeAnalyticResponse();
            response.setCode(baseResponse.getCode());
            response.setSuccessful(baseResponse.isSuccessful());
            response.setError(baseResponse.getError());
            response.setThrowable(baseResponse.getThrowable());
            viewModel.episodeResponse.setValue(response);
        }
        // Lowered after the try/catch so both outcomes stop the loading state; the binding reads
        // this flag as isSpotifyAnalyticsLoading.
        viewModel.loadingEpisodeWise.set(false);
    }

    @Override
    public void onError(Throwable ex) {
        BaseResponse baseResponse = getErrorResponse(ex);
        EpisodeAnalyticResponse response = new EpisodeAnalyticResponse();
        response.setCode(baseResponse.getCode());
        response.setSuccessful(baseResponse.isSuccessful());
        response.setError(baseResponse.getError());
        response.setThrowable(baseResponse.getThrowable());
        viewModel.episodeResponse.setValue(response);
        viewModel.loadingEpisodeWise.set(false);
    }

    @Override
    public void onComplete() {
    }
}
