/*
 * Binds the episode create/edit screen to an EpisodeEditViewModel and a click handler.
 * setEditorModel and setFooterModel store those variables and set dirty bits. The view model's
 * episode and its fileName field, once registered, set further bits through onFieldChange, and
 * executeBindings later reads the bits to refresh only the views they cover. Text typed into the
 * title, description and podcast button flows back into the model through three
 * InverseBindingListener watchers. Taps on four views go through PositionClickListener instances
 * that call onItemClick with a fixed position, and each method that changes dirtyFlags after
 * construction does so while synchronized on the binding.
 */
package app.databinding;

import app.dashboard.ui.PodcastListDialog;
import app.publish.PlatformSelectable;
import app.episode.publish.EpisodeEditViewModel;
import app.congrats.EpisodeCreateEditFragment;
import app.ui.listener.PositionClickListener;
import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;

import com.velbezo.R;
import com.velbezo.episode.model.Episode;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.tracking.TrackUtil;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import java.util.Objects;

/**
 * Implements ItemClickCallback so the four PositionClickListener fields built in the constructor
 * report back to onItemClick.
 */
public class CreateEditEpisodeBinding extends DialogBindingBase implements PositionClickListener.ItemClickCallback {

	public final ScrollView mboundView0;
	public final RelativeLayout mboundView1;
	@NonNull
	public final View.OnClickListener cropImageListener;
	@NonNull
	public final View.OnClickListener selectPodcastListener;
	@NonNull
	public final View.OnClickListener clearFileListener;
	@NonNull
	public final View.OnClickListener pickAudioListener;

	/**
	 * Pending-work bits: 0x1 the episode object, 0x2 the fileName field, 0x4 the handler, 0x8 the
	 * view model, 0x10, 0x20 and 0x40 the episode fields with ids 11, 22 and 6 (read for cover
	 * image, title and description), and 0x80 a full rebind; the constructor's invalidateAll
	 * replaces the initial -1.
	 */
	public long dirtyFlags = -1L;

	public CreateEditEpisodeBinding(
			@NonNull DataBindingComponent bindingComponent,
			@NonNull View root) {
		// 11 is the number of view slots mapBindings fills; the indices below pick views out of
		// that array.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
	}

	private CreateEditEpisodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 2 is the count of observed local fields, matching the two updateRegistration ids used in
		// executeBindings: 0 for the episode and 1 for fileName.
		super(
				bindingComponent,
				root,
				2,
				(Button) bindings[6],
				(Button) bindings[2],
				(EditText) bindings[10],
				(EditText) bindings[9],
				(ImageButton) bindings[5],
				(AppCompatImageView) bindings[7],
				(AppCompatImageView) bindings[8],
				(RelativeLayout) bindings[3],
				(TextView) bindings[4]
		);
		// Tags set on these views at inflation are cleared once mapBindings has found them.
		selectPodcastButton.setTag(null);
		audioButton.setTag(null);
		episodeDescriptionInput.setTag(null);
		episodeTitleInput.setTag(null);
		clearFileButton.setTag(null);
		coverImage.setTag(null);
		pickImageView.setTag(null);
		mboundView0 = (ScrollView) bindings[0];
		mboundView0.setTag(null);
		mboundView1 = (RelativeLayout) bindings[1];
		mboundView1.setTag(null);
		fileLayout.setTag(null);
		titleText.setTag(null);
		// Storing the binding under R.id.dataBinding on the root lets the data binding library
		// find this binding again from the view.
		root.setTag(R.id.dataBinding, this);
		// Each listener carries its own position for onItemClick: 4 opens the image cropper, 3 the
		// podcast chooser, 2 clears the file, 1 picks audio.
		cropImageListener = new PositionClickListener(this, 4);
		selectPodcastListener = new PositionClickListener(this, 3);
		clearFileListener = new PositionClickListener(this, 2);
		pickAudioListener = new PositionClickListener(this, 1);
		// Sets the full-rebind bit so the first executeBindings pass installs listeners and fills
		// every view.
		this.invalidateAll();
	}

	/**
	 * Click dispatch for the four listeners. Every case does nothing while handler is null, and
	 * casts it to EpisodeCreateEditFragment.ClickHandler.
	 */
	@Override
	public final void onItemClick(int position, View view) {
		switch (position) {
			case 1: {
				if (handler != null) {
					// Hands file picking to AppUtils, using the activity that hosts the handler's
					// fragment.
					AppUtils.pickFile(((EpisodeCreateEditFragment.ClickHandler) handler).fragment.getActivity(), 23, null);
				}
			}
			break;
			// Clears the chosen audio by passing null to the view model's setFilePath.
			case 2: {
				if (handler != null) {
					((EpisodeCreateEditFragment.ClickHandler) handler).fragment.viewModel.setFilePath(null);
				}
			}
			break;
			case 3: {
				if (handler != null) {
					EpisodeCreateEditFragment.ClickHandler clickHandler = (EpisodeCreateEditFragment.ClickHandler) handler;
					Objects.requireNonNull(clickHandler);
					// The chooser is shown through the fragment's child fragment manager, so it
					// belongs to that fragment, and the tap is then logged as a tracking event.
					PodcastListDialog dialog = new PodcastListDialog();
					dialog.show(clickHandler.fragment.getChildFragmentManager(), dialog.z);
					TrackUtil.logEvent("clk_podcast_select", "Create_Edit_Episode");
				}
			}
			break;
			case 4: {
				if (handler != null) {
					EpisodeCreateEditFragment.ClickHandler clickHandler = (EpisodeCreateEditFragment.ClickHandler) handler;
					// isSaving is reset on the view model before the crop screen opens.
					clickHandler.fragment.viewModel.isSaving = false;
					CropImageOptions cropImageOptions = new CropImageOptions();
					cropImageOptions.j = true;
					cropImageOptions.o = 1;
					cropImageOptions.p = 1;
					cropImageOptions.n = true;
					cropImageOptions.n = true;
					Context context = clickHandler.fragment.getContext();
					Fragment fragment = clickHandler.fragment;
					cropImageOptions.a();
					Intent intent = new Intent();
					intent.setClass(context, CropImageActivity.class);
					Bundle bundle = new Bundle();
					// The source extra is null, and the crop options travel inside a nested Bundle
					// stored under CROP_IMAGE_EXTRA_BUNDLE.
					bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
					bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
					intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
					// Launching from the fragment rather than its activity means the result for
					// request code 203 is delivered to the fragment's onActivityResult.
					fragment.startActivityForResult(intent, 203);
				}
			}
			break;
		}
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		// Flags are copied and cleared under the lock, so changes arriving while views are updated
		// set fresh bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		EpisodeEditViewModel photoViewModel = mPhotoViewModel;
		boolean isCreating = false;
		boolean isSelectedPosition0 = false;
		boolean isSelectedPosition3 = false;
		boolean podcastEnabled = false;
		int podcastVisibility = 0;
		int audioButtonVisibility = 0;
		String photoFileName = null;
		String podcastTitle = null;
		String photoTitle = null;
		boolean photoTitleNotEmpty = false;
		String photoDesc = null;
		boolean photoDescNotEmpty = false;
		String photoImgUrl = null;

		// 0xfb is every bit except the handler's 0x4, so a handler change alone reads nothing
		// here; onItemClick reads the handler at click time instead.
		if ((dirtyFlags & 0xfbL) != 0) {
			if ((dirtyFlags & 0x8aL) != 0) {
				// Under 0x8a (full rebind, view model or fileName), a null view model leaves index
				// 0, not creating and no file name.
				int selectedIndex = 0;
				ObservableField photoViewModelFileName = null;
				if (photoViewModel != null) {
					selectedIndex = photoViewModel.selectedIndex;
					isCreating = photoViewModel.isCreating;
					photoViewModelFileName = photoViewModel.fileName;
				}
				updateRegistration(1, photoViewModelFileName);

				// Button state depends only on the view model: when creating, the podcast button
				// shows and is enabled while the audio button is gone, and the reverse applies
				// when editing.
				if ((dirtyFlags & 0x88L) != 0) {
					isSelectedPosition0 = selectedIndex == 0;
					audioButtonVisibility = isCreating ? View.GONE : View.VISIBLE;
					podcastVisibility = isCreating ? View.VISIBLE : View.GONE;
					podcastEnabled = isCreating;
				}

				// Computed under the wider 0x8a mask because the placeholder layout's visibility
				// also depends on fileName.
				isSelectedPosition3 = selectedIndex == 3;

				if (photoViewModelFileName != null) {
					photoFileName = (String) photoViewModelFileName.get();
				}
			}

			if ((dirtyFlags & 0x88L) != 0) {
				HSPodcast podcast = null;
				if (photoViewModel != null) {
					podcast = photoViewModel.podcast;
				}
				if (podcast != null) {
					podcastTitle = podcast.getTitle();
				}
			}

			// Each sub-mask adds one field bit to 0x89; e.g. a title edit sets only 0x20, which
			// passes 0xa9 but not 0xc9 or 0x99, so only the title is re-read.
			if ((dirtyFlags & 0xf9L) != 0) {
				Episode episode = null;
				if (photoViewModel != null) {
					episode = photoViewModel.episode;
				}
				updateRegistration(0, episode);

				if ((dirtyFlags & 0xa9L) != 0) {
					if (episode != null) {
						photoTitle = episode.getTitle();
					}
					photoTitleNotEmpty = !TextUtils.isEmpty(photoTitle);
				}

				if ((dirtyFlags & 0xc9L) != 0) {
					if (episode != null) {
						photoDesc = episode.getDescription();
					}
					photoDescNotEmpty = !TextUtils.isEmpty(photoDesc);
				}

				if ((dirtyFlags & 0x99L) != 0 && episode != null) {
					photoImgUrl = episode.getImgUrl();
				}
			}
		}

		String audioButtonText = null;
		// Index 0 or 3 gives add_audio, any other index gives replace_audio; e.g. index 1 shows
		// replace_audio.
		if ((dirtyFlags & 0x88L) != 0) {
			audioButtonText = audioButton.getResources().getString(
					isSelectedPosition0 || isSelectedPosition3 ? R.string.add_audio : R.string.replace_audio);
		}

		Drawable photoDescDrawable = null;
		if ((dirtyFlags & 0xc9L) != 0) {
			// the description counts as filled from 10 non-blank characters on
			boolean photoDescFilled = photoDescNotEmpty && TextUtils.getTrimmedLength(photoDesc) >= 10;
			// A null description fails photoDescNotEmpty before getTrimmedLength runs; "   hello
			// " trims to 5, under 10, so it gets ic_not_filled.
			photoDescDrawable = AppCompatResources.getDrawable(episodeDescriptionInput.getContext(),
					photoDescFilled ? R.drawable.ic_filled : R.drawable.ic_not_filled);
		}

		int fileLayoutVisibility = 0;
		int mboundView1Visibility = 0;
		if ((dirtyFlags & 0x8aL) != 0) {
			// A null file name counts as empty; e.g. editing with file "a.mp3" shows fileLayout
			// and hides mboundView1, while index 3 with no file hides fileLayout and shows
			// mboundView1.
			boolean photoFileNameEmpty = (photoFileName != null ? photoFileName.length() : 0) == 0;
			fileLayoutVisibility = isCreating || photoFileNameEmpty ? View.GONE : View.VISIBLE;
			mboundView1Visibility = isSelectedPosition3 && photoFileNameEmpty ? View.VISIBLE : View.GONE;
		}

		Drawable photoTitleDrawable = null;
		if ((dirtyFlags & 0xa9L) != 0) {
			// the title counts as filled from 3 non-blank characters on
			boolean photoTitleFilled = photoTitleNotEmpty && TextUtils.getTrimmedLength(photoTitle) >= 3;
			// " ab " trims to 2 and gets ic_not_filled, while "abc" reaches 3 and gets ic_filled.
			photoTitleDrawable = AppCompatResources.getDrawable(episodeTitleInput.getContext(),
					photoTitleFilled ? R.drawable.ic_filled : R.drawable.ic_not_filled);
		}

		// Listeners, watchers and the 500 and 50 character limits are installed only on a full
		// rebind, so once from the constructor and again after any later invalidateAll.
		if ((dirtyFlags & 0x80L) != 0) {
			selectPodcastButton.setOnClickListener(selectPodcastListener);
			TextViewBindingAdapter.setTextWatcher(this.selectPodcastButton, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, podcastTitleWatcher);
			audioButton.setOnClickListener(pickAudioListener);
			TextViewBindingAdapter.setMaxLength(this.episodeDescriptionInput, 500);
			TextViewBindingAdapter.setTextWatcher(this.episodeDescriptionInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, episodeDescriptionWatcher);
			TextViewBindingAdapter.setMaxLength(this.episodeTitleInput, 50);
			TextViewBindingAdapter.setTextWatcher(this.episodeTitleInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, episodeTitleWatcher);
			clearFileButton.setOnClickListener(clearFileListener);
			pickImageView.setOnClickListener(cropImageListener);
		}
		// TextViewBindingAdapter.setText leaves a view alone when its text already matches, so
		// writing back a value a watcher just pushed does not reset the cursor.
		if ((dirtyFlags & 0x88L) != 0) {
			TextViewBindingAdapter.setText(this.selectPodcastButton, podcastTitle);
			selectPodcastButton.setVisibility(podcastVisibility);
			selectPodcastButton.setEnabled(podcastEnabled);
			TextViewBindingAdapter.setText(this.audioButton, audioButtonText);
			audioButton.setVisibility(audioButtonVisibility);
		}
		if ((dirtyFlags & 0xc9L) != 0) {
			TextViewBindingAdapter.setDrawableStart(this.episodeDescriptionInput, photoDescDrawable);
			TextViewBindingAdapter.setText(this.episodeDescriptionInput, photoDesc);
		}
		if ((dirtyFlags & 0xa9L) != 0) {
			TextViewBindingAdapter.setDrawableStart(this.episodeTitleInput, photoTitleDrawable);
			TextViewBindingAdapter.setText(this.episodeTitleInput, photoTitle);
		}
		if ((dirtyFlags & 0x99L) != 0) {
			// The URL passed to Episode.loadImage is null when the view model or episode is null.
			Episode.loadImage(this.coverImage, photoImgUrl);
		}
		if ((dirtyFlags & 0x8aL) != 0) {
			mboundView1.setVisibility(mboundView1Visibility);
			fileLayout.setVisibility(fileLayoutVisibility);
			TextViewBindingAdapter.setText(this.titleText, photoFileName);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		// Any set bit, including the initial full-rebind bit, means a rebind is pending.
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces rather than ORs: 0x80 passes every mask in executeBindings, so other bits
			// would add nothing.
			dirtyFlags = 0x80L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Ids match the updateRegistration calls: 0 is the episode and 1 the fileName field; other
		// ids are reported as not handled.
		switch (localFieldId) {
			case 0:
				return onChangeEpisode((Episode) object, fieldId);
			case 1:
				return onChangeViewModelFileName((ObservableField) object, fieldId);
		}
		return false;
	}

	private boolean onChangeEpisode(Episode episode1, int fieldId) {
		// fieldId 0 means the whole episode changed; 11, 22 and 6 set the bits the cover image,
		// title and description masks test, and any other id schedules nothing.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		} else if (fieldId == 11) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		} else if (fieldId == 22) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		} else if (fieldId == 6) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelFileName(ObservableField fileName, int fieldId) {
		// Only a whole-value change (fieldId 0) of fileName is acted on.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setFooterModel(@Nullable PlatformSelectable handler) {
		// 0x4 lies outside every view mask in executeBindings, so this rebind updates no views;
		// the new handler takes effect at the next click.
		this.handler = handler;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public void setEditorModel(@Nullable EpisodeEditViewModel photoViewModel) {
		// 0x8 is in every view mask, so a new view model refreshes all bound text, visibility and
		// images.
		mPhotoViewModel = photoViewModel;
		synchronized (this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	/**
	 * Copies the podcast button's text into the view model's podcast title; nothing is written
	 * while the view model or its podcast is null.
	 */
	public InverseBindingListener podcastTitleWatcher = new InverseBindingListener() {
		@Override
		public void onChange() {
			// editorModel.podcast.title <- text
			String editTextText = TextViewBindingAdapter.getTextString(selectPodcastButton);
			EpisodeEditViewModel editorModel = mPhotoViewModel;
			if (editorModel != null) {
				HSPodcast podcast = editorModel.podcast;
				if (podcast != null) {
					podcast.setTitle(editTextText);
				}
			}
		}
	};
	/**
	 * Copies the description input into editorModel.episode, doing nothing while either is null.
	 */
	public InverseBindingListener episodeDescriptionWatcher = new InverseBindingListener() {
		@Override
		public void onChange() {
			// editorModel.episode.description <- text
			String editTextText = TextViewBindingAdapter.getTextString(episodeDescriptionInput);
			EpisodeEditViewModel editorModel = mPhotoViewModel;
			if (editorModel != null) {
				Episode episode = editorModel.episode;
				if (episode != null) {
					episode.setDescription(editTextText);
				}
			}
		}
	};
	/**
	 * Title counterpart; typing is capped by the 50 character limit set in executeBindings.
	 */
	public InverseBindingListener episodeTitleWatcher = new InverseBindingListener() {
		@Override
		public void onChange() {
			// editorModel.episode.title <- text
			String editTextText = TextViewBindingAdapter.getTextString(episodeTitleInput);
			EpisodeEditViewModel editorModel = mPhotoViewModel;
			if (editorModel != null) {
				Episode episode = editorModel.episode;
				if (episode != null) {
					episode.setTitle(editTextText);
				}
			}
		}
	};
}
