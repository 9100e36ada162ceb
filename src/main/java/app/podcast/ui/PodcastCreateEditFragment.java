/*
 * Runs the podcast create and edit form and its save flow over the activity-scoped
 * PodcastViewModel. The host activity's action button calls actionListener. It checks the Base64
 * cover size, then sends a create or update request, starts a cover upload, or closes the screen.
 * Save results come back through podcastSaveLiveData, which stores the new id and either starts
 * the upload or updates the cached podcast list and finishes. loadingState is raised before each
 * network step and lowered on completion or error, and a property callback turns it into the
 * activity's progress dialog.
 */
package app.podcast.ui;

import androidx.lifecycle.ViewModelProviders;

import app.velbezo.transfer.UploadCallback;
import app.util.AppUtils;
import app.util.FileNameUtils;
import app.util.SessionManager;
import shared.helper.Analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.databinding.PodcastEditBindingBase;
import app.podcast.contract.PodcastMarker;
import app.podcast.viewmodel2.PodcastCreateObserver;
import app.podcast.viewmodel2.PodcastEditObserver;
import app.podcast.viewmodel2.PodcastViewModel;
import app.ui.HeaderBackActivity;
import app.ui.callback.ActionCallback;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;

import com.velbezo.R;
import com.velbezo.common.event.HSFetchPodcastsEvent;
import com.velbezo.common.event.HSPodcastUpdateEvent;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.podcast.activity.PodcastCreateEditActivity;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.podcast.model.Podcast;
import com.velbezo.podcast.response.PodcstCreateEditRsesponse;
import com.velbezo.upload.model.UploadActivity;
import com.velbezo.upload.model.UploadRequestData;
import com.velbezo.upload.response.SessionResponse;
import com.velbezo.upload.response.UploadResponse;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class PodcastCreateEditFragment extends Fragment {
    public PodcastViewModel viewModel;
    /**
     * The callback is kept so onDestroyView can remove the same one, since the activity-scoped
     * view model outlives this view and would otherwise keep calling it.
     */
    private androidx.databinding.Observable.OnPropertyChangedCallback loadingStateCallback;

    /**
     * Handler of the form bindings: the cover, category and language clicks reach the fragment
     * through it.
     */
    public static class PodcastEditHandler implements PodcastMarker {
        public final PodcastCreateEditFragment fragment;

        public PodcastEditHandler(PodcastCreateEditFragment fragment) {
            this.fragment = fragment;
        }

        public PodcastCreateEditFragment getFragment() {
            return fragment;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        this.F = true;
    }

    /**
     * This is given to the HeaderBackActivity in onAttach and runs on its action. Changed fields
     * lead to a create or update request. Unchanged fields with a pending cover lead to an upload
     * only. Otherwise the activity just finishes.
     */
    public ActionCallback actionListener = new ActionCallback() {
        @Override
        public void onAction() {
            PodcastViewModel privateViewModel = viewModel;
            // This stays true when there is no Base64 image, so a podcast without a new cover
            // skips the size check.
            boolean imageValid = true;
            // the Base64 encoded image may not be larger than 5 MB
            if (!TextUtils.isEmpty(privateViewModel.podcast.getBase64_image())) {
                // Integer division truncates filesizemb, so the limit is checked on the exact byte
                // count. For example, 5,242,880 bytes passes and 5,242,881 bytes fails.
                long filesizemb = privateViewModel.podcast.getBase64_image().getBytes().length / 1024L / 1024L;
                Log.d("AppLog  :", "after direct encode array filesize filesizemb=" + filesizemb);
                imageValid = privateViewModel.podcast.getBase64_image().getBytes().length <= 5L * 1024L * 1024L;
            }

            // An oversized cover ends the action here with only a toast, and loadingState is left
            // as it was.
            if (!imageValid) {
                AppUtils.showToast(getContext(), getString(R.string.choose_image_not_valid), R.drawable.toast_bg_error);
            } else {
                // isValueChanged is cleared after a successful save in the podcastSaveLiveData
                // observer, so tapping again after a save does not resend the request.
                if (viewModel.podcast.isValueChanged()) {
                    // isCategoriesLoading true means create and false means update. The same flag
                    // later picks the progress text and decides whether a result intent is
                    // returned.
                    boolean isNew = viewModel.isCategoriesLoading;
                    Context context = getContext();
                    if (isNew) {
                        // When offline, only a toast is shown and loadingState is not raised, so
                        // there is nothing to reset.
                        if (!AppUtils.isInternetAvailable()) {
                            AppUtils.showToast(context, context.getString(R.string.no_internet_pod_create), R.drawable.toast_bg);
                        } else {
                            PodcastViewModel createViewModel = viewModel;
                            createViewModel.loadingState.set(true);
                            CompositeDisposable disposables = createViewModel.disposables;
                            // The call runs on the IO scheduler, and its result is delivered to
                            // PodcastCreateObserver on the main thread.
                            Observable<PodcstCreateEditRsesponse> request = createViewModel.apiService.createPodcast(createViewModel.podcast).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            PodcastCreateObserver createObserver = new PodcastCreateObserver(createViewModel);
                            request.subscribe(createObserver);
                            disposables.add(createObserver);
                        }
                    } else {
                        if (!AppUtils.isInternetAvailable()) {
                            AppUtils.showToast(context, context.getString(R.string.no_internet), R.drawable.toast_bg);
                        } else {
                            viewModel.loadingState.set(true);
                            CompositeDisposable disposables = viewModel.disposables;
                            PodcastViewModel editViewModel = viewModel;
                            // The id becomes path text by being appended to an empty string, so 42
                            // becomes "42".
                            StringBuilder idBuilder = new StringBuilder();
                            idBuilder.append("");
                            idBuilder.append(editViewModel.podcast.getId());
                            String podcastId = idBuilder.toString();

                            Observable<PodcstCreateEditRsesponse> request = editViewModel.apiService.updatePodcast(podcastId, editViewModel.podcast).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            PodcastEditObserver editObserver = new PodcastEditObserver(editViewModel);
                            request.subscribe(editObserver);
                            disposables.add(editObserver);
                        }
                    }
                } else {
                    PodcastViewModel currentViewModel = viewModel;
                    // No field changed but a cropped cover is pending, so only the upload runs,
                    // under the id the podcast already has.
                    if (currentViewModel.isLanguagesLoading) {
                        PodcastCreateEditFragment localPodcastCreateEditFragment = PodcastCreateEditFragment.this;
                        PodcastViewModel podcastViewModel = PodcastCreateEditFragment.this.viewModel;
                        uploadImage(localPodcastCreateEditFragment, podcastViewModel.podcast.getId());
                    } else {
                        getActivity().finish();
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity
    ) {
        this.F = true;
        ((HeaderBackActivity) activity).setActionListener(actionListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState
    ) {
        Log.d("AppLog  :", "FileViewerFragment onCreateView");
        // static method reached through a null reference
        ViewModelProviders providers = null;
        // The view model comes from the activity's store, so the podcast and flags survive
        // recreation of this fragment.
        viewModel = providers.of(getActivity()).get(PodcastViewModel.class);
        int fieldCount = PodcastEditBindingBase.sFieldCount;
        final c.l.d_2 bindingHolder = ((c.l.f_2) null).a;
        final PodcastEditBindingBase binding;


        // Inflates the form through data binding, and the view model, podcast and handler are
        // attached before the root view is returned.
        binding = (PodcastEditBindingBase) ViewDataBinding.g(inflater, R.layout.podcast_create_edit_fragment, container, false, null);
        PodcastEditBindingBase localPodcastEditBindingBase1 = binding;
        localPodcastEditBindingBase1.setViewModel(viewModel);
        PodcastEditBindingBase localPodcastEditBindingBase2 = binding;
        localPodcastEditBindingBase2.setPodcast(viewModel.podcast);
        View view = binding.g;

        binding.setHandler(new PodcastEditHandler(this));

        View sectionRoot = binding.sectionView.g;
        View infoRoot = binding.infoSection.g;
        // A true value shows a creating or updating message, chosen by isCategoriesLoading. A
        // false value, or a sender that is not an ObservableBoolean, hides it. Both branches cast
        // the host to HeaderBackActivity.
        viewModel.loadingState.addOnPropertyChangedCallback(loadingStateCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                Log.d("AppLog  :", "property changed");
                PodcastCreateEditFragment localPodcastCreateEditFragment;
                int message;
                if ((sender instanceof ObservableBoolean) && ((ObservableBoolean) sender).get()) {
                    localPodcastCreateEditFragment = PodcastCreateEditFragment.this;
                    if (viewModel.isCategoriesLoading) {
                        message = R.string.creating_podcast;
                    } else {
                        message = R.string.updating_podcast;
                    }
                    ((HeaderBackActivity) localPodcastCreateEditFragment.getActivity()).showProgress(message);
                } else {
                    ((HeaderBackActivity) PodcastCreateEditFragment.this.getActivity()).hideProgress();
                }
            }

        });
        // The fragment is the owner, so results are delivered only while it is started. Null
        // values are skipped.
        viewModel.podcastSaveLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object savedEvent) {
                PodcstCreateEditRsesponse localPodcstCreateEditRsesponse = (PodcstCreateEditRsesponse) savedEvent;
                if (localPodcstCreateEditRsesponse != null) {
                    if ((localPodcstCreateEditRsesponse.isSuccessful()) && (localPodcstCreateEditRsesponse.getPodcast() != null)) {
                        // Only an update (isCategoriesLoading false) hands the saved podcast back
                        // to the caller, as a RESULT_OK extra named "Podcast".
                        if (!viewModel.isCategoriesLoading) {
                            Intent localIntent = new Intent();
                            localIntent.putExtra("Podcast", localPodcstCreateEditRsesponse.getPodcast());
                            getActivity().setResult(Activity.RESULT_OK, localIntent);
                        }
                        // Clearing the changed flag and storing the returned id matter if the
                        // upload then fails. The next tap then takes the upload-only branch of
                        // actionListener instead of creating the podcast again.
                        viewModel.podcast.setValueChanged(false);
                        viewModel.podcast.setId(localPodcstCreateEditRsesponse.getPodcast().getId());
                        // A pending cover is uploaded now, and the upload callback, not this
                        // observer, lowers loadingState and finishes the activity.
                        if (viewModel.isLanguagesLoading) {
                            uploadImage(PodcastCreateEditFragment.this, localPodcstCreateEditRsesponse.getPodcast().getId());
                        } else {
                            // The cached list in SessionManager is updated in place. A list that
                            // Analytics.isEmpty reports empty is replaced by a new one. A podcast
                            // found by indexOf is swapped at its index, and one not found is
                            // appended. For example, [A, B, C] with B saved becomes [A, B', C].
                            List<HSPodcast> localList = SessionManager.getPodcasts();
                            if (Analytics.isEmpty(localList)) {
                                localList = new ArrayList<>();
                            }
                            int indexOfPodcast = localList.indexOf(localPodcstCreateEditRsesponse.getPodcast());
                            if (indexOfPodcast == -1) {
                                localList.add(localPodcstCreateEditRsesponse.getPodcast());
                            } else {
                                localList.remove(indexOfPodcast);
                                localList.add(indexOfPodcast, localPodcstCreateEditRsesponse.getPodcast());
                            }
                            SessionManager.savePodcasts(localList);
                            EventBus.getDefault().post(new HSFetchPodcastsEvent());
                            viewModel.loadingState.set(false);
                            getActivity().finish();
                        }
                    } else if ((!localPodcstCreateEditRsesponse.isSuccessful()) && (localPodcstCreateEditRsesponse.getError() != null)) {
                        AppUtils.showToast(getActivity(), localPodcstCreateEditRsesponse.getError().getMessage(), R.drawable.toast_bg_error);
                    } else {
                        AppUtils.showToast(getActivity(), getString(R.string.some_went_wrong), R.drawable.toast_bg_error);
                    }
                }
            }
        });
        // This lets the description field scroll its own text. The two touch listeners below
        // decide whether the outer sv_cont view may take over the drag.
        binding.descriptionInput.setMovementMethod(new ScrollingMovementMethod());
        getActivity().findViewById(R.id.sv_cont).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch anywhere on the outer container allows intercepting again, so page
                // scrolling comes back.
                binding.descriptionInput.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        binding.descriptionInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch inside the description stops the parent from intercepting, so the drag
                // scrolls the text and not the page. Returning false keeps the field's normal
                // touch handling.
                binding.descriptionInput.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // This must run while the view is being torn down, or later loadingState changes would
        // keep reaching this fragment's callback.
        viewModel.loadingState.removeOnPropertyChangedCallback(loadingStateCallback);
        super.onDestroyView();
    }

    /**
     * Starts the cover upload for the given podcast id through the host
     * PodcastCreateEditActivity's upload service, with uploadListener receiving progress and
     * results. When offline it lowers loadingState and shows a toast instead. Both actionListener
     * and the save observer call it.
     */
    public static void uploadImage(PodcastCreateEditFragment fragment, Long id) {
        if (AppUtils.isInternetAvailable()) {
            ObservableBoolean loadingState = fragment.viewModel.loadingState;
            // After a save the flag is already true and the dialog is open, so only the dialog
            // message changes to the upload text.
            if (!loadingState.get()) {
                loadingState.set(true);
            }
            ((PodcastCreateEditActivity) fragment.getActivity()).setDialogMsg(R.string.image_uploading);
            PodcastViewModel privateViewModel = fragment.viewModel;
            long longValue = id;
            String mimeType = FileNameUtils.getMimeType(privateViewModel.podcast.getImgUrl());
            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append("");
            localStringBuilder.append(longValue);
            String podcastIdText = localStringBuilder.toString();

            // The request carries the cover's local path, a MIME type derived from that path, and
            // the upload type "image".
            UploadRequestData data = new UploadRequestData();
            data.setMimeType(mimeType);
            data.setFile(privateViewModel.podcast.getImgUrl());
            data.setPodcastId(Long.parseLong(podcastIdText));

            data.setUploadType("image");
            data.setPodcastId(id);
            ((PodcastCreateEditActivity) fragment.getActivity()).startUploadService(data, fragment.uploadListener);

        } else {
            fragment.viewModel.loadingState.set(false);
            AppUtils.showToast(fragment.getContext(), fragment.getString(R.string.no_internet), R.drawable.toast_bg);
        }
    }

    /**
     * Callbacks from the upload service. Success and either error lower loadingState, and progress
     * rewrites the dialog text.
     */
    public UploadCallback uploadListener = new UploadCallback() {
        @Override
        public void onUploadSuccess(UploadResponse uploadResponse) {
            ((UploadActivity) getActivity()).unbindUploadService();
            ((PodcastCreateEditActivity) getActivity()).unbindUploadService();
            // A list refresh event and a podcast update event are both posted before the screen
            // closes.
            EventBus.getDefault().post(new HSFetchPodcastsEvent());
            EventBus.getDefault().post(new HSPodcastUpdateEvent());
            viewModel.loadingState.set(false);
            getActivity().finish();
        }

        @Override
        public void onSessionSuccess(SessionResponse sessionResponse) {

        }

        @Override
        public void onUploadProgress(UploadResponse uploadResponse) {
            // A progress of 40 yields a message beginning "40%", which is shown in the activity's
            // dialog.
            String format = String.valueOf(uploadResponse.getProgress()) + "% image uploded";
            ((PodcastCreateEditActivity) getActivity()).setDialogMsg(format);

        }

        @Override
        public void onSessionError(SessionResponse uploadResponse) {
            handleUploadError(PodcastCreateEditFragment.this, uploadResponse);

        }

        @Override
        public void onUploadError(UploadResponse uploadResponse) {
            handleUploadError(PodcastCreateEditFragment.this, uploadResponse);

        }
    };

    /**
     * Unbinds the upload service, lowers loadingState and picks the toast. A
     * SocketTimeoutException gets the unreachable-server text, otherwise the server's error
     * message is shown if present, otherwise a generic one. isLanguagesLoading stays set, so the
     * next save tap with unchanged fields retries the upload.
     */
    public static void handleUploadError(PodcastCreateEditFragment fragment, BaseResponse response) {
        ((UploadActivity) fragment.getActivity()).unbindUploadService();
        fragment.viewModel.loadingState.set(false);
        if (response.getThrowable() instanceof SocketTimeoutException) {
            AppUtils.showToast(fragment.getContext(), fragment.getString(R.string.unable_to_reach_server), R.drawable.toast_bg_error);
        } else if (response.getError() != null && response.getError().getMessage() != null) {
            AppUtils.showToast(fragment.getContext(), response.getError().getMessage(), R.drawable.toast_bg_error);
        } else {
            AppUtils.showToast(fragment.getContext(), fragment.getString(R.string.some_went_wrong), R.drawable.toast_bg_error);
        }
    }

    /**
     * Only request code 203 is handled, reading the crop result from the "CROP_IMAGE_EXTRA_RESULT"
     * extra. A null intent leaves cropResult null.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Bitmap bitmap = null;
        if (i == 203) {
            CropImageView.b_2 cropResult = intent != null ? (a.j.a.a.d_2) intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            // -1 is Activity.RESULT_OK. The cropped file's path becomes imgUrl, which uploadImage
            // later sends.
            if (i2 == -1) {
                viewModel.podcast.setImgUrl(cropResult.d.getPath());
                // the cover changed, so saving uploads it
                viewModel.isLanguagesLoading = true;
                Podcast podcast = viewModel.podcast;
                Uri imageUri = cropResult.d;
                try {
                    // The cropped file is decoded to build the Base64 copy that actionListener
                    // size-checks. If decoding fails only a toast is shown, but imgUrl and
                    // isLanguagesLoading are already set.
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                } catch (IOException exception) {
                    AppUtils.showToast(getActivity(), getString(R.string.error_in_picked_image), R.drawable.toast_bg_error);
                    exception.printStackTrace();
                }
                if (bitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Base64 makes the JPEG about a third larger, and Base64.DEFAULT adds line
                    // breaks that also count, so a 4 MB JPEG already exceeds the 5 MB limit.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                    String base64String = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                    podcast.setBase64_image(base64String);
                }

            } else if (i2 == 204) {
                // Result code 204 shows the choose-image error toast.
                Exception error = cropResult.e;

                AppUtils.showToast(getContext(), getString(R.string.error_choose_image), R.drawable.toast_bg_error);
            }
        }
    }


}
