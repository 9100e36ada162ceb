/*
 * Drives a form that creates or edits a podcast episode and then uploads its picture and audio.
 * The host's action button runs actionListener, which saves changed details through apiService.
 * The createResult observer then chains into startImageUpload, startAudioUpload or finishing, and
 * uploadCallback moves on from the image to the audio before posting an EventBus event and closing
 * the activity. All of these steps share state in the activity-scoped EpisodeEditViewModel:
 * isCreating picks create or update, isSaving marks a newly picked picture, filePath holds pending
 * audio, and loading drives the progress dialog. Cropped images arrive through onActivityResult,
 * which sets isSaving and stores a base64 JPEG on the episode.
 */
package app.congrats;

import androidx.lifecycle.ViewModelProviders;

import app.ui.callback.ActionCallback;
import app.databinding.DialogBindingBase;
import app.publish.PlatformSelectable;
import app.episode.publish.EpisodeCreateObserver;
import app.episode.publish.EpisodeEditObserver;
import app.episode.publish.EpisodeEditViewModel;
import app.ui.HeaderBackActivity;
import app.velbezo.transfer.UploadCallback;
import app.util.AppUtils;
import app.util.FileNameUtils;
import app.util.SessionManager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.velbezo.R;
import com.velbezo.common.event.AddNewPodcastEvent;
import com.velbezo.common.event.HSEpisodeCreatedEvent;
import com.velbezo.common.event.HSEpisodeUpdateEvent;
import com.velbezo.common.event.SelectedPodcastChangeEvent;
import com.velbezo.episode.activity.EPisodeCreateEditActivity;
import com.velbezo.episode.model.Episode;
import com.velbezo.episode.model.HSEpisode;
import com.velbezo.episode.response.EpisodeCreateEditRsesponse;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.podcast.activity.PodcastCreateEditActivity;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.tracking.TrackUtil;
import com.velbezo.upload.model.UploadActivity;
import com.velbezo.upload.model.UploadRequestData;
import com.velbezo.upload.response.SessionResponse;
import com.velbezo.upload.response.UploadResponse;
import com.theartofdev.edmodo.cropper.CropImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EpisodeCreateEditFragment extends Fragment {
    public static final int NO_ERROR_CODE = 0;

    /**
     * The form's click handler: the binding reaches the fragment through it.
     */
    public static class ClickHandler implements PlatformSelectable {
        /**
         * Lets binding expressions reach back into this fragment; onCreateView makes a fresh one
         * for each new view.
         */
        public final EpisodeCreateEditFragment fragment;

        public ClickHandler(EpisodeCreateEditFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Scoped to the host activity through ViewModelProviders.of(getActivity()), so flags such as
     * isSaving and filePath outlive view recreation and are shared with anything else that asks
     * the activity for this view model.
     */
    public EpisodeEditViewModel viewModel;
    public DialogBindingBase binding;
    /**
     * Kept so onDestroyView can detach it; loading lives in the activity-scoped view model and
     * would otherwise keep calling into this fragment after its view is gone.
     */
    private Observable.OnPropertyChangedCallback loadingCallback;

    /**
     * Registered on the host in onAttach and run when its action is pressed. Changed details are
     * saved first. Only when the details are unchanged does it go straight to the picture upload,
     * then the audio, then finishing. When the details changed, the uploads are started later from
     * the createResult observer.
     */
    public ActionCallback actionListener = new ActionCallback() {
        @Override
        public void onAction() {
            Log.d("Podcaster  :", "  isImageChnaged=" + viewModel.isSaving +
                    "    istextchanged=" + viewModel.episode.isValueChanged());
            // Stops before any network call when the view model rejects the picked image's size.
            if (!viewModel.checkImageSize()) {
                AppUtils.showToast(getContext(), getString(R.string.choose_image_not_valid), R.drawable.toast_bg_error);
                return;
            }

            if (viewModel.episode.isValueChanged()) { // Episode details changed: save them first
                // With isCreating true, createEpisode is sent; otherwise updateEpisode with the
                // current episode id. Both paths set loading, which shows the progress dialog.
                if (viewModel.isCreating) {
                    if (!AppUtils.isNetworkAvailable()) {
                        Application application = viewModel.application;
                        AppUtils.showToast(application, application.getString(R.string.no_internet), R.drawable.toast_bg);
                    } else {
                        viewModel.loading.set(true);
                        // The episode is created under the podcast currently selected in the
                        // session, passed as a string id.
                        String podcastId = "" + SessionManager.getSelectedPodcast().getId();
                        EpisodeCreateObserver observer = new EpisodeCreateObserver(viewModel);
                        viewModel.apiService.createEpisode(podcastId, viewModel.episode)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(observer);
                        // The observer is kept in the view model's disposables next to the other
                        // subscriptions.
                        viewModel.disposables.add(observer);
                    }
                    // Logged whenever isCreating is true, even with no network.
                    TrackUtil.logEvent("clk_upload_episode", "Create_Edit_Episode");
                } else if (!AppUtils.isNetworkAvailable()) {
                    Application application = viewModel.application;
                    AppUtils.showToast(application, application.getString(R.string.no_internet), R.drawable.toast_bg);
                } else {
                    viewModel.loading.set(true);
                    String podcastId = "" + SessionManager.getSelectedPodcast().getId();
                    EpisodeEditObserver observer = new EpisodeEditObserver(viewModel);
                    // Sends both the podcast id and the current episode id as strings, so the
                    // episode must already carry an id here.
                    viewModel.apiService.updateEpisode(podcastId, "" + viewModel.episode.getId(), viewModel.episode)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                    viewModel.disposables.add(observer);
                }
            } else {
                // Same fallback chain as after a successful save in the createResult observer:
                // picture first, else audio, else close with loading reset so the dialog is
                // hidden.
                if (viewModel.isSaving) {// Picture changed
                    startImageUpload();
                } else if (viewModel.filePath != null) { //Only audio changed but not picture
                    startAudioUpload();
                } else { //Nothing changed
                    viewModel.loading.set(false);
                    getActivity().finish();
                }
            }
        }
    };

    @Override
    public void onAttach(@NonNull Activity activity) {
        // The host must be a HeaderBackActivity; the cast hands it actionListener as its action.
        super.onAttach(activity);
        ((HeaderBackActivity) activity).setActionListener(actionListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers stay active
        // for the fragment's whole life, not just its view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("Podcaster  :", "EpisodeCreateEditFragment onCreateView");
        viewModel = ViewModelProviders.of(getActivity()).get(EpisodeEditViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.episode_create_edit_fragment, container, false);
        binding.setEditorModel(viewModel);
        View root = binding.getRoot();

        // The footer binding gets a ClickHandler holding this fragment.
        binding.setFooterModel(new ClickHandler(this));
        // Drives the host's progress dialog from loading: true shows it and false hides it. The
        // title is creating_episode when isCreating is true, otherwise updating_episode.
        viewModel.loading.addOnPropertyChangedCallback(loadingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Log.d("Podcaster  :", "property changed");
                if (sender instanceof ObservableBoolean && ((ObservableBoolean) sender).get()) {
                    ((HeaderBackActivity) getActivity()).showProgress(
                            viewModel.isCreating ? R.string.creating_episode : R.string.updating_episode);
                } else {
                    ((HeaderBackActivity) getActivity()).hideProgress();
                }
            }
        });

        // Observed with the fragment as lifecycle owner, and a null value is ignored. On success,
        // an edit puts the server's episode into the activity result under "episode", while a
        // create copies the new id into the local episode so that later uploads and updates target
        // it.
        viewModel.createResult.observe(this, new Observer<EpisodeCreateEditRsesponse>() {
            @Override
            public void onChanged(EpisodeCreateEditRsesponse episodeCreateEditRsesponse) {
                if (episodeCreateEditRsesponse != null) {
                    if (episodeCreateEditRsesponse.isSuccessful() && episodeCreateEditRsesponse.getEpisode() != null) {
                        if (!viewModel.isCreating) {
                            Intent intent = new Intent();
                            intent.putExtra("episode", episodeCreateEditRsesponse.getEpisode());
                            getActivity().setResult(Activity.RESULT_OK, intent);
                        } else
                            viewModel.episode.setId(episodeCreateEditRsesponse.getEpisode().getId());
                        // Cleared so that a second press of the action skips re-saving the details
                        // and goes straight on to the uploads.
                        viewModel.episode.setValueChanged(false);
                        if (viewModel.isSaving) {// Picture changed
                            startImageUpload();
                        } else if (viewModel.filePath != null) { //Only audio changed but not picture
                            startAudioUpload();
                        }  else { //Image & audio both not changed
                            postEpisodeEvent(false);
                            viewModel.loading.set(false);
                            getActivity().finish();
                        }
                    } else if (!episodeCreateEditRsesponse.isSuccessful() && episodeCreateEditRsesponse.getError() != null) {
                        showUploadError(episodeCreateEditRsesponse.getError().getMessage());
                    } else {
                        showUploadError(getString(R.string.some_went_wrong));
                    }
                }
            }
        });

        return root;
    }

    /**
     * Announces the result to EventBus subscribers. It uses the server's episode when createResult
     * holds one, or else a minimal HSEpisode built from the local id and title. Status always
     * comes from viewModel.status. With isCreating true it posts HSEpisodeCreatedEvent, otherwise
     * HSEpisodeUpdateEvent carrying isImageSuccess.
     */
    public final void postEpisodeEvent(boolean isImageSuccess) {
        // With a stored server episode, that object itself is modified and posted. Without one, a
        // new HSEpisode carries only the local id and title.
        HSEpisode response = viewModel.createResult.getValue() == null ? null : viewModel.createResult.getValue().getEpisode();
        if (response == null) {
            response = new HSEpisode(viewModel.episode.getId());
            response.setTitle(viewModel.episode.getTitle());
        }
        response.setStatus(viewModel.selectedIndex);

        EventBus.getDefault().post(viewModel.isCreating ? new HSEpisodeCreatedEvent(response) :
                new HSEpisodeUpdateEvent(response, isImageSuccess));
    }

    /**
     * Hides the progress through loading and unbinds the upload service, so the host must also be
     * an UploadActivity.
     */
    public void showUploadError(String msg) {
        AppUtils.showToast(getActivity(), msg, R.drawable.toast_bg_error);
        viewModel.loading.set(false);
        ((UploadActivity) getActivity()).unbindUploadService();
    }

    @Override
    public void onDestroyView() {
        // Removing the callback stops the activity-scoped loading from reaching a fragment whose
        // view is gone; nulling it makes a repeat call do nothing.
        if (loadingCallback != null) {
            viewModel.loading.removeOnPropertyChangedCallback(loadingCallback);
            loadingCallback = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //Selected podcast changed: refresh the podcast, and its image unless the user picked one
    @Subscribe
    public void onMessageEvent(SelectedPodcastChangeEvent p) {
        // Both the view model and the local variable take the podcast now selected in the session.
        HSPodcast podcast = viewModel.podcast = SessionManager.getSelectedPodcast();
        // isSaving true means the user picked a picture, which the podcast's image must not
        // overwrite.
        if (!viewModel.isSaving) {
            viewModel.episode.setImgUrl(podcast.getImage());
        }

        binding.selectPodcastButton.setText(viewModel.podcast.getTitle());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Podcaster  :", "  isdirty=" + binding.titleText.isDirty());
    }


    /**
     * Shared by image and audio uploads and told apart by upload type. After an image upload with
     * audio pending, it clears isSaving and starts the audio. Any other success posts the event
     * with isImageSuccess true, hides progress and closes.
     */
    public UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onUploadSuccess(final UploadResponse episodeImageUploadResponse) {
            ((UploadActivity) getActivity()).unbindUploadService();
            if (episodeImageUploadResponse.getUploadRequestData().getUploadType().equals("image") &&
                    viewModel.filePath != null) {
                viewModel.isSaving = false;
                // On a create, the stored server episode gets the local image path, so the event
                // posted after the audio upload carries it.
                if(viewModel.isCreating)
                    viewModel.createResult.getValue().getEpisode().setImage(viewModel.episode.getImgUrl());
                startAudioUpload();
            } else {
                postEpisodeEvent(true);
                viewModel.loading.set(false);
                getActivity().finish();
            }
        }

        @Override
        public void onSessionSuccess(SessionResponse sessionResponse) {
        }

        @Override
        public void onUploadProgress(final UploadResponse episodeFileUploadResponse) {
            // The dialog text is the percent plus the lowercased type; for example, 40 and "Audio"
            // give "40% audio uploded.".
            String uploadType = episodeFileUploadResponse.getUploadRequestData().getUploadType().toLowerCase();
            ((UploadActivity) getActivity()).setDialogMsg(episodeFileUploadResponse.getProgress() + "% " + uploadType + " uploded.");
        }

        @Override
        public void onSessionError(final SessionResponse episodeSessionError) {
            // Session and upload failures both end in handleUploadError.
            handleUploadError(episodeSessionError);
        }

        @Override
        public void onUploadError(final UploadResponse episodeUploadError) {
            handleUploadError(episodeUploadError);
        }
    };

    /**
     * Without network it hides progress and stops. Otherwise it builds uploadData from the
     * episode's image path set in onActivityResult, a MIME type derived from that path, the
     * selected podcast id and the episode id, tagged "image" for uploadCallback.
     */
    public void startImageUpload() {
        if (!AppUtils.isNetworkAvailable()) {
            viewModel.loading.set(false);
            AppUtils.showToast(getContext(), getString(R.string.no_internet), R.drawable.toast_bg);
            return;
        }
        // Set only when false, so a dialog already shown by a save keeps running through the
        // upload.
        if (!viewModel.loading.get())
            viewModel.loading.set(true);
        ((EPisodeCreateEditActivity) getActivity()).setDialogMsg(R.string.image_uploading);
        String mimeType = FileNameUtils.getMimeType(viewModel.episode.getImgUrl());
        Long podcastId = SessionManager.getSelectedPodcast().getId();
        viewModel.uploadData = new UploadRequestData();
        viewModel.uploadData.setMimeType(mimeType);
        viewModel.uploadData.setFile(viewModel.episode.getImgUrl());
        viewModel.uploadData.setPodcastId(podcastId);
        viewModel.uploadData.setEpisodeId(viewModel.episode.getId());
        viewModel.uploadData.setUploadType("image");
        ((UploadActivity) getActivity()).startUploadService(viewModel.uploadData, uploadCallback);
    }

    /**
     * Mirrors startImageUpload for filePath, tagged "audio". The podcast id is built as a string
     * and parsed back to a long with Long.parseLong.
     */
    public final void startAudioUpload() {
        if (!AppUtils.isNetworkAvailable()) {
            viewModel.loading.set(false);
            AppUtils.showToast(getContext(), getString(R.string.no_internet), R.drawable.toast_bg);
            return;
        }
        if (!viewModel.loading.get())
            viewModel.loading.set(true);
        ((EPisodeCreateEditActivity) getActivity()).setDialogMsg(R.string.file_uploading);
        String mimeType = FileNameUtils.getMimeType(viewModel.filePath);
        String podcastId = "" + SessionManager.getSelectedPodcast().getId();
        viewModel.fileUploadData = new UploadRequestData();
        viewModel.fileUploadData.setMimeType(mimeType);
        viewModel.fileUploadData.setFile(viewModel.filePath);
        viewModel.fileUploadData.setPodcastId(Long.parseLong(podcastId));
        viewModel.fileUploadData.setEpisodeId(viewModel.episode.getId());
        viewModel.fileUploadData.setUploadType("audio");
        ((UploadActivity) getActivity()).startUploadService(viewModel.fileUploadData, uploadCallback);
    }

    /**
     * Hides progress and unbinds first. A socket timeout gets its own message, then the server's
     * message is used if present, else the generic text.
     */
    public void handleUploadError(BaseResponse response) {
        viewModel.loading.set(false);
        ((UploadActivity) getActivity()).unbindUploadService();
        if (response.getThrowable() instanceof SocketTimeoutException) {
            AppUtils.showToast(getContext(), getString(R.string.unable_to_reach_server), R.drawable.toast_bg_error);
        } else if (response.getError() != null && response.getError().getMessage() != null) {
            AppUtils.showToast(getContext(), response.getError().getMessage(), R.drawable.toast_bg_error);
        } else {
            AppUtils.showToast(getContext(), getString(R.string.some_went_wrong), R.drawable.toast_bg_error);
        }


    }


    @Subscribe
    public void onMessageEvent(AddNewPodcastEvent addNewPodcastEvent) {
        // Opens the podcast editor whenever an AddNewPodcastEvent is posted while this fragment is
        // registered.
        Intent intent = new Intent(getActivity(), PodcastCreateEditActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The crop result comes from the intent extra CROP_IMAGE_EXTRA_RESULT and stays null when
        // no data came back.
        CropImage.ActivityResult result = null;
        if (requestCode == 203) {
            Bitmap bitmap = null;
            if (data != null) {
                result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            if (resultCode == Activity.RESULT_OK) {
                // Marking isSaving makes actionListener and the createResult observer start an
                // image upload, and stops podcast changes from replacing this image.
                viewModel.isSaving = true;
                viewModel.episode.setImgUrl(result.getUri().getPath());
                Episode episode = viewModel.episode;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), result.getUri());
                } catch (IOException ex) {
                    AppUtils.showToast(getActivity(), getString(R.string.error_in_picked_image), R.drawable.toast_bg_error);
                    ex.printStackTrace();
                }
                // Store the cropped image as a base64 JPEG
                if (bitmap != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // JPEG quality 90 on the 0 to 100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    episode.setBase64_image(Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));
                }
                // The boolean is not used here; actionListener checks the size again before
                // saving.
                viewModel.checkImageSize();
            } else if (resultCode == 204) {
                Exception error = result.getError();
                AppUtils.showToast(getActivity(), getString(R.string.error_in_picked_image), R.drawable.toast_bg_error);
            }
        }
    }
}
