/*
 * Receives the server's answer to an episode edit request; like the create observer, it posts both
 * results and failures to the view model's createResult, so the screen reads either outcome from
 * one LiveData.
 */
package app.episode.publish;

import com.velbezo.episode.response.EpisodeCreateEditRsesponse;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

/// 处理返回数据
public class EpisodeEditObserver extends HSDisposableObserver<EpisodeCreateEditRsesponse> {
    public final EpisodeEditViewModel viewModel;

    public EpisodeEditObserver(EpisodeEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Failures are rebuilt as an EpisodeCreateEditRsesponse carrying the code, success flag,
        // error and throwable from getErrorResponse.
        BaseResponse baseResponse = getErrorResponse(e);
        EpisodeCreateEditRsesponse response = new EpisodeCreateEditRsesponse();
        response.setCode(baseResponse.getCode());
        response.setSuccessful(baseResponse.isSuccessful());
        response.setError(baseResponse.getError());
        response.setThrowable(baseResponse.getThrowable());
        viewModel.createResult.setValue(response);

    }

    @Override
    public void onNext(EpisodeCreateEditRsesponse response) {
        try {
            // If setValue throws, the exception is swallowed and a new Throwable is attached to
            // the response.
            viewModel.createResult.setValue(response);
        } catch (Exception e) {
            response.setThrowable(new Throwable());
        }
    }

}
