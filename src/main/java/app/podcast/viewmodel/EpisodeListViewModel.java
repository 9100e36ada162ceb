/*
 * Loads the episodes of the session's selected podcast one page at a time and publishes each
 * result through episodesResult, with observable flags for the view. loadEpisodes asks for the
 * page after the one recorded in episodeList. On success it copies page, page count, total and
 * page size from the response into episodeList, so the next call moves on one page. Errors are
 * wrapped into an EpisodeListResponse carrying the code, success flag, error and throwable, so
 * observers handle one type. Each request's observer goes into the inherited disposables.
 */
package app.podcast.viewmodel;

import app.util.AppUtils;
import app.util.SessionManager;

import android.app.Application;
import android.util.Log;

import app.di.ApiViewModel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.velbezo.R;
import com.velbezo.dashboard.response.EpisodeListResponse;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EpisodeListViewModel extends ApiViewModel {

    public ObservableBoolean noNetwork = new ObservableBoolean();
    public ObservableBoolean refreshing = new ObservableBoolean();
    public ObservableBoolean loadingMore = new ObservableBoolean();
    public ObservableBoolean pageLoading = new ObservableBoolean();
    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableBoolean loadingMoreFlag = new ObservableBoolean();

    public MutableLiveData<BaseResponse> baseResult = new MutableLiveData<>();
    public EpisodeListResponse episodeList = new EpisodeListResponse();

    public int offset;
    public MutableLiveData<EpisodeListResponse> episodesResult = new MutableLiveData<>();

    public EpisodeListViewModel(Application application) {

        super(application);

        SessionManager.getSelectedPodcast();
    }

    public void loadEpisodes() {

        // Both flags are reset at the start of every call, before the network check.
        refreshing.set(false);
        loadingMore.set(false);

        if (!AppUtils.isNetworkConnected()) {
            // When offline after at least one page has loaded, the user gets a toast and noNetwork
            // is set. Before the first page there is no toast; only refreshing is set.
            if (episodeList.getPage() >= 1){
                AppUtils.showToast(
                        application,
                        application.getString(R.string.no_internet),
                        R.drawable.toast_bg);
                noNetwork.set(true);
                loading.set(false);
            }else{
                refreshing.set(true);
            }
            return;
        }

        loading.set(true);
        // pageLoading is true only for the first page, when the recorded page is 0.
        pageLoading.set(episodeList.getPage() == 0);

        String id = SessionManager.getSelectedPodcast().getId() + "";
        // Example: if page 2 is recorded, this requests "3".
        String page = (episodeList.getPage() + 1) + "";
        CompositeDisposable disposables = this.disposables;
        HSDisposableObserver<EpisodeListResponse> observer = new HSDisposableObserver<EpisodeListResponse>() {
            @Override
            public void onNext(EpisodeListResponse response) {
                Log.d("response ", response.toString());
                try {
                    pageLoading.set(false);
                    // LiveData.setValue notifies active observers at once, so they see the new
                    // response while episodeList still holds the previous page fields.
                    episodesResult.setValue(response);
                    episodeList.setPage(response.getPage());
                    episodeList.setNoOfPages(response.getNoOfPages());
                    episodeList.setTotal(response.getTotal());
                    episodeList.setPageSize(response.getPageSize());
                } catch (Exception e) {
                    Log.d("search ", e + "");
                    new Throwable();
                }
                // loading is cleared even when copying the page fields throws, because that
                // exception is caught above.
                loading.set(false);
            }

            @Override
            public void onError(Throwable e) {
                // On error episodeList stays unchanged, so the next call requests the same page
                // again.
                loading.set(false);
                pageLoading.set(false);
                BaseResponse be = getErrorResponse(e);

                EpisodeListResponse result = new EpisodeListResponse();
                result.setCode(be.getCode());
                result.setSuccessful(be.isSuccessful());
                result.setError(be.getError());
                result.setThrowable(be.getThrowable());

                episodesResult.setValue(result);
            }

            @Override
            public void onComplete() {
            }
        };

        apiService.getEpisodes(id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }
}
