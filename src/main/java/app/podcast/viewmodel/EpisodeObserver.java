/*
 * Writes each BaseResponse into the baseResult of an EpisodeListViewModel and clears
 * loadingMoreFlag after either outcome. On error it posts the response from getErrorResponse. If
 * setValue throws on success, the exception is swallowed and a new Throwable is attached to the
 * response.
 */
package app.podcast.viewmodel;

import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;

public class EpisodeObserver extends HSDisposableObserver<BaseResponse> {

   public final EpisodeListViewModel viewModel;

    public EpisodeObserver(EpisodeListViewModel vm) {
       viewModel = vm;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {

        viewModel.loadingMoreFlag.set(false);

        BaseResponse result = getErrorResponse(e);

        viewModel.baseResult.setValue(result);
    }

    @Override
    public void onNext(BaseResponse response) {

        try {
            viewModel.baseResult.setValue(response);
        } catch (Exception e) {
            response.setThrowable(new Throwable());
        }
        viewModel.loadingMoreFlag.set(false);
    }
}
