/*
 * Pages sounds from the API for one category and downloads the sound the user picks. loadSounds
 * asks for the page after soundList's current one, applyResponse merges the reply into soundList,
 * and the raw reply goes to soundListLiveData. downloadRecording either posts a local copy to
 * pendingRecordings at once or queues a DownloadTask whose callbacks toggle loadingMore and post
 * the copy when done. type selects the API category, cache folder and analytics name.
 */
package app.bgmusic;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import shared.helper.Analytics;
import app.di.ApiViewModel;
import a.e.h_2;
import app.download.pool.ExecutorHolder;
import app.download.pool.ExecutorProvider;
import app.download.manager.DownloadManager;
import app.download.manager.DownloadRunnable;
import app.download.task.DownloadRequest;
import app.download.task.DownloadTask;
import app.network.api.ApiService;
import app.player.PlayerManager;
import app.util.AppUtils;
import app.util.EventLiveData;
import app.util.FileNameUtils;
import app.util.StringUtils;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.velbezo.R;
import com.velbezo.bgmusic.response.SoundListResponse;
import com.velbezo.download.DownloadUtils;
import com.velbezo.library.model.ClickedRecordedViewItem;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.network.response.HSDisposableObserver;
import com.velbezo.record.database.Recording;
import com.velbezo.tracking.TrackUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SoundViewModel
extends ApiViewModel {
    /**
     * The chosen file's path or name: the adapter marks sounds whose URL contains its file name as
     * added, and a non-empty value makes ReplaceSoundHandler ask before downloading.
     */
    public String keyword;
    public int type;
    public final EventLiveData<Recording> downloadedRecordings;
    /**
     * Receives the ready recording with its local path from either branch of downloadRecording.
     */
    public final EventLiveData<Recording> pendingRecordings;
    public final EventLiveData<Recording> failedRecordings;
    public MutableLiveData<ClickedRecordedViewItem> clickedItem;
    public RecordingItem currentTask;
    public ObservableBoolean initialLoading = new ObservableBoolean();
    public ObservableBoolean loadingMore = new ObservableBoolean();
    public ObservableBoolean searchLoading = new ObservableBoolean();
    public ObservableBoolean emptyState = new ObservableBoolean();
    public ObservableBoolean busy = new ObservableBoolean();
    public ObservableBoolean errorState = new ObservableBoolean();
    public SoundListResponse soundList = new SoundListResponse();
    public MutableLiveData<SoundListResponse> soundListLiveData = new MutableLiveData<>();
    public ObservableBoolean refreshing = new ObservableBoolean();

    /**
     * Maps type to the analytics content_type: 2 gives "pre roll", 3 "post roll", 18 "bg music",
     * and any other value, 17 included, "sound".
     */
    public final String typeName() {
        int type = this.type;
        if (type != 2) {
            if (type != 3) {
                if (type != 18) {
                    return "sound";
                }
                return "bg music";
            }
            return "post roll";
        }
        return "pre roll";
    }

    /**
     * Adds a per-type folder to the download cache directory: 18 gives /bg, 17 gives /sound, and
     * any other value gives /pre_post, so types 2 and 3 share one folder.
     */
    public final String cacheDirPath() {
        StringBuilder stringBuilder = new StringBuilder().append(DownloadUtils.getCacheDirPath(this.application));
        int type = this.type;
        return stringBuilder.append(type == 18 ? "/bg" : (type == 17 ? "/sound" : "/pre_post")).toString();
    }

    /**
     * Paging fields are overwritten on every reply. Page 1 clears the list before appending, so a
     * refresh starts over, while later pages append; e.g. page 1 with 6 sounds leaves 6, then page
     * 2 with 6 makes 12.
     */
    public static void applyResponse(SoundViewModel viewModel, SoundListResponse soundListResponse) {
        viewModel.soundList.setPage(soundListResponse.getPage());
        viewModel.soundList.setNoOfPages(soundListResponse.getNoOfPages());
        viewModel.soundList.setTotal(soundListResponse.getTotal());
        viewModel.soundList.setPageSize(soundListResponse.getPageSize());
        if (soundListResponse.getPage() == 1) {
            viewModel.soundList.getSounds().clear();
        }
        if (!Analytics.isEmpty(soundListResponse.getSounds())) {
            viewModel.soundList.getSounds().addAll(soundListResponse.getSounds());
        }
    }

    public void downloadRecording(Recording recording) {
        PlayerManager.getInstance().closePlayer();
        // currentTask is replaced on every call, even when the file turns out to be local already.
        this.currentTask = new RecordingItem(1, recording);
        String path = Analytics.normalizePath(recording.getFilePath());
        Log.d("AcmeAudio  :", StringUtils.newBuilder(" downoaded path=  ").append(path).toString());
        File file = new File(path);
        // Reuse needs both the DownloadUtils record for the name and the file at the normalized
        // path; if either is missing, the file is fetched again.
        if (DownloadUtils.isAlreadDownloaded(recording.getName()) && file.exists()) {
            Recording copy = recording.getCopy();
            copy.setFilePath(Analytics.normalizePath(recording.getFilePath()));
            this.pendingRecordings.setValue(copy);
            Bundle bundle = new Bundle();
            bundle.putString("content_type", this.typeName());
            bundle.putString("item_id", "" + recording.getId());
            bundle.putString("item_name", recording.getName());
            TrackUtil.logEvent("audio_added", bundle);
            return;
        }
        String dirPath = this.cacheDirPath();
        // dirPath is the folder handed to the request; savePath adds the file name taken from the
        // URL and is the path the completion listener records and reports.
        String savePath = StringUtils.join(this.cacheDirPath(), "/", FileNameUtils.getFileName(recording.getFilePath()));
        Log.d("AcmeAudio  :", StringUtils.newBuilder("  path   =").append(savePath).toString());
        String fileName = FileNameUtils.getFileName(recording.getFilePath());
        String url = recording.getFilePath();
        DownloadRequest downloadRequest = new DownloadRequest(url, dirPath, fileName);
        DownloadTask downloadTask = new DownloadTask(downloadRequest);
        // All four callbacks hold this view model: start sets loadingMore, fail clears it and
        // shows a toast, completion clears it and posts the copy, and progress only logs.
        downloadTask.progressListener = new DownloadProgressListener(this);
        downloadTask.failListener = new DownloadFailListener(this);
        downloadTask.startListener = new DownloadStartListener(this);
        downloadTask.taskListener = new RecordingDownloadListener(this, recording, savePath);
        String directory = downloadTask.directory;
        String subDirectory = downloadTask.subDirectory;
        String name = downloadTask.name;
        // The task id is the hash of the MD5 hex of the joined task paths
        StringBuilder builder = StringUtils.newBuilder(directory);
        String separator = File.separator;
        String key = builder.append(separator).append(subDirectory).append(separator).append(name).toString();
        byte[] digest;
        // MD5 and UTF-8 are required on every Java platform; the catches only rewrap the checked
        // exceptions as unchecked ones.
        try {
            digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            throw new RuntimeException("NoSuchAlgorithmException", noSuchAlgorithmException);
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
            throw new RuntimeException("UnsupportedEncodingException", unsupportedEncodingException);
        }
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte value : digest) {
            // The mask reads the byte as unsigned, so -5 becomes 251 and prints as fb rather than
            // a sign-extended fffffffb.
            int unsigned = value & 0xff;
            // Values under 16 get a leading zero, e.g. 10 prints as 0a, so each of MD5's 16 bytes
            // gives two characters and the hex string is 32 long.
            if (unsigned < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(unsigned));
        }
        // String.hashCode folds the hex into an int; the same joined path always yields the same
        // id.
        downloadTask.id = hex.toString().hashCode();
        DownloadManager downloadManager = DownloadManager.getInstance();
        // The task is stored under its id and marked QUEUED before submission; taskId comes from
        // the manager's shared counter, so it grows with each submission.
        downloadManager.tasks.put(downloadTask.id, downloadTask);
        downloadTask.status = h_2.QUEUED;
        downloadTask.taskId = downloadManager.counter.incrementAndGet();
        ((ExecutorHolder) ExecutorProvider.getInstance().holder).executor.submit(new DownloadRunnable(downloadTask));
    }

    public void loadSounds() {
        this.busy.set(false);
        if (AppUtils.isInternetAvailable()) {
            this.emptyState.set(false);
            this.refreshing.set(true);
            // errorState is true only while no page has loaded, and both callbacks clear it.
            this.errorState.set(this.soundList.getPage() == 0);
            CompositeDisposable disposables = this.disposables;
            ApiService apiService = this.apiService;
            int type = this.type;
            // Requests page getPage()+1 with 6 per page, so an empty soundList (page 0) asks for
            // "1" and one holding page 2 asks for "3". The category follows type: 18 is
            // background, 17 is effects, and any other value is pre-post. The call runs on the io
            // scheduler and delivers results on the main thread.
            Observable<SoundListResponse> observable = apiService.getSounds(type == 18 ? "background" : (type == 17 ? "effects" : "pre-post"),
                    "" + (this.soundList.getPage() + 1), 6).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            HSDisposableObserver soundListObserver = new HSDisposableObserver() {
                @Override
                public void onError(Throwable throwable) {
                    SoundViewModel.this.refreshing.set(false);
                    SoundViewModel.this.errorState.set(false);
                    // The error fields are copied into a new SoundListResponse, so
                    // soundListLiveData carries that type on failure too; soundList keeps its
                    // earlier pages.
                    BaseResponse errorResponse = getErrorResponse(throwable);
                    BaseResponse response = new SoundListResponse();
                    response.setCode(errorResponse.getCode());
                    response.setSuccessful(errorResponse.isSuccessful());
                    response.setError(errorResponse.getError());
                    response.setThrowable(errorResponse.getThrowable());
                    ((MutableLiveData) SoundViewModel.this.soundListLiveData).setValue(response);
                }

                @Override
                public void onNext(Object object) {
                    SoundListResponse response = (SoundListResponse) object;
                    Log.d("response ", response.toString());
                    try {
                        SoundViewModel.this.errorState.set(false);
                        // setValue notifies active observers synchronously, so they run before
                        // applyResponse merges this page into soundList.
                        SoundViewModel.this.soundListLiveData.setValue(response);
                        SoundViewModel.applyResponse(SoundViewModel.this, response);
                    } catch (Exception exception) {
                        Log.d("search ", "" + exception);
                        new Throwable();
                    }
                    SoundViewModel.this.refreshing.set(false);
                }

                @Override
                public void onComplete() {
                }
            };
            observable.subscribe(soundListObserver);
            disposables.add(soundListObserver);
            return;
        }
        ObservableBoolean state;
        // Offline with a page already shown, the user gets a toast and initialLoading is set; with
        // nothing loaded, emptyState is set instead.
        if (this.soundList.getPage() >= 1) {
            Application application = this.application;
            AppUtils.showToast(application, application.getString(R.string.no_internet), R.drawable.toast_bg);
            state = this.initialLoading;
        } else {
            state = this.emptyState;
        }
        state.set(true);
    }

    public SoundViewModel(Application application) {
        super(application);
        new ObservableBoolean(false);
        new ObservableBoolean(false);
        this.downloadedRecordings = new EventLiveData<>();
        this.pendingRecordings = new EventLiveData<>();
        this.failedRecordings = new EventLiveData<>();
        this.clickedItem = new MutableLiveData<>();
        new ArrayList<>();
    }
}
