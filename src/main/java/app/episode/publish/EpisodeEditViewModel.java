/*
 * Holds the state of the episode create and edit screen: the episode and podcast, upload data,
 * busy flags, the selected index and the chosen file. The observers post server outcomes into
 * createResult for the screen to watch, and the podcast is taken from the session when the view
 * model is built.
 */
package app.episode.publish;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import app.util.SessionManager;

import app.di.ApiViewModel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.velbezo.episode.model.Episode;
import com.velbezo.episode.response.EpisodeCreateEditRsesponse;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.upload.model.UploadRequestData;

public class EpisodeEditViewModel extends ApiViewModel {

    public ObservableField<String> fileName = new ObservableField<>();
    public ObservableBoolean loading = new ObservableBoolean();

    public boolean isCreating;
    public boolean isSaving;

    public int selectedIndex;
    public String filePath;

    public MutableLiveData<EpisodeCreateEditRsesponse> createResult = new MutableLiveData<>();
    public Episode episode;
    public HSPodcast podcast;

    public UploadRequestData uploadData;
    public UploadRequestData fileUploadData;


    public EpisodeEditViewModel(Application application) {

        super(application);
        // created and not kept
        new MutableLiveData<>();
        new MutableLiveData<>();

        podcast = SessionManager.currentPodcast();
    }

    // the base64 image may be at most 5 MB
    public boolean checkImageSize() {
        // Requires episode to be set; a null or empty image passes. The limit counts bytes of the
        // base64 text itself, so 5,242,880 bytes pass and 5,242,881 fail.
        if (TextUtils.isEmpty(episode.getBase64_image())) return true;

        byte[] byteArray = episode.getBase64_image().getBytes();
        // Integer division rounds down, so filesizemb is only logged; the limit is checked in bytes.
        long filesizemb = byteArray.length / (1024 * 1024);
        Log.d("PodcastApp  :", "after direct encode array filesize filesizemb="
                + filesizemb);
        if (byteArray.length <= 5L * 1024 * 1024)
            return true;
        else return false;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        // The name is the text after the last slash: "/a/b/ep.mp3" gives "ep.mp3", and a path with
        // no slash stays whole because lastIndexOf returns -1.
        String name = TextUtils.isEmpty(filePath) ? "" : filePath.substring(filePath.lastIndexOf("/") + 1);
        // store the shown file name and notify only when it changed
        if (!TextUtils.equals(name, fileName.get())) {
            fileName.c = name;
            // notifyChange makes bound views re-read fileName.
            fileName.notifyChange();
        }
    }
}
