/*
 * Receives the server's answer to an episode create request and posts it to the view model's
 * createResult, turning failures into the same response type so one observer handles both
 * outcomes.
 */
package app.episode.publish;

import com.velbezo.episode.response.EpisodeCreateEditRsesponse;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

/// 处理返回数据
public class EpisodeCreateObserver extends HSDisposableObserver<EpisodeCreateEditRsesponse> {
    public final EpisodeEditViewModel viewModel;

    public EpisodeCreateObserver(EpisodeEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // getErrorResponse maps the exception to a code, success flag, error and throwable, which
        // are copied into a fresh response.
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
            // An exception from setValue is caught here and only marks this response with a new
            // Throwable.
            viewModel.createResult.setValue(response);
        } catch (Exception e) {
            response.setThrowable(new Throwable());
        }
    }

}
