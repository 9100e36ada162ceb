/*
 * Binds a podcast create/edit form: three text inputs, a cover image, a thumbnail, an explicit
 * switch and two included layouts. Data flows both ways: c() copies the podcast author, title,
 * description, image URL and explicit flag into the views, while text watchers and a
 * checked-change listener write user edits back into the same Podcast. Each text field also shows
 * a filled or not-filled icon chosen by trimmed length. Changes are tracked as bits in dirtyFlags,
 * and f() and h() extend to the two included bindings so they rebind together with this one.
 */
package app.databinding;

import app.podcast.contract.PodcastMarker;
import app.podcast.viewmodel2.PodcastViewModel;
import app.podcast.ui.PodcastCreateEditFragment;
import app.ui.listener.PositionClickListener;
import app.dashboard.ui.DescriptionDialogFragment;
import app.cropper.image.options.CropOptions;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import androidx.appcompat.content.res.AppCompatResources;
import support.widget.BindingAdapters;
import support.binding.DataBindingComponent;
import support.binding.ValueChangedListener;
import support.binding.adapters.CheckedChangeListener;

import com.velbezo.R;
import com.velbezo.podcast.model.Podcast;
import com.theartofdev.edmodo.cropper.CropImageActivity;

public class PodcastEditFormBinding extends PodcastEditBindingBase implements PositionClickListener.ItemClickCallback {
    /**
     * Ten binding slots: the root in slot 0 includes spinner_view_lang as slot 8, and the
     * container in slot 5 includes spinner_view as slot 9.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);

    static {
        INCLUDES.setIncludes(0, new String[]{"spinner_view_lang"}, new int[]{8}, new int[]{R.layout.spinner_view_lang});
        INCLUDES.setIncludes(5, new String[]{"spinner_view"}, new int[]{9}, new int[]{R.layout.spinner_view});
    }

    public final View.OnClickListener clickListener;
    /**
     * Reverse binding for titleInput: its text is stored as the podcast author, and with no
     * podcast set the edit is dropped.
     */
    public ValueChangedListener nameChangeListener = new ValueChangedListener() {

        @Override
        public void onChange() {
            String name = BindingAdapters.getTextString(titleInput);
            Podcast podcast = PodcastEditFormBinding.this.podcast;
            if (podcast != null) {
                podcast.setAuthor(name);
            }
        }
    };
    /**
     * descriptionInput text goes to the podcast description; it is dropped while podcast is null.
     */
    public ValueChangedListener descriptionChangeListener = new ValueChangedListener() {

        @Override
        public void onChange() {
            String description = BindingAdapters.getTextString(descriptionInput);
            Podcast podcast = PodcastEditFormBinding.this.podcast;
            if (podcast != null) {
                podcast.setDescription(description);
            }
        }
    };
    /**
     * nameInput text is stored as the podcast title; it is dropped while podcast is null.
     */
    public ValueChangedListener titleChangeListener = new ValueChangedListener() {
        @Override
        public void onChange() {
            String title = BindingAdapters.getTextString(nameInput);
            Podcast podcast = PodcastEditFormBinding.this.podcast;
            if (podcast != null) {
                podcast.setTitle(title);
            }
        }
    };
    /**
     * Writes the switch state into the podcast explicit flag; it is installed on toggleSwitch
     * through a CheckedChangeListener during the initial bind.
     */
    public ValueChangedListener explicitChangeListener = new ValueChangedListener() {

        @Override
        public void onChange() {
            boolean explicitChecked = toggleSwitch.isChecked();
            Podcast podcast = PodcastEditFormBinding.this.podcast;
            if (podcast != null) {
                podcast.setExplicit(explicitChecked);
            }
        }
    };
    /**
     * Bits: 1 infoSection, 2 sectionView, 4 podcast object, 8 handler, 16 view model, 32 imgUrl,
     * 64 title, 128 author, 256 explicit, 512 description, 1024 initial bind. Bits 2048 and above
     * are only set on the local copy inside c().
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final LinearLayoutCompat spinnerContainer;

    public PodcastEditFormBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, INCLUDES, null));
    }

    /**
     * The 3 passed up is the number of observed fields, matching the three cases in onFieldChange.
     */
    private PodcastEditFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3,
                (EditText) bindings[4],
                (EditText) bindings[7],
                (EditText) bindings[3],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[2],
                (CategoryCardBinding) bindings[9],
                (SwitchCompat) bindings[6],
                (PodcastItemBinding) bindings[8]);
        this.titleInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.nameInput.setTag(null);
        this.imageView.setTag(null);
        this.thumbnailView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinnerContainer = (LinearLayoutCompat) bindings[5];
        this.spinnerContainer.setTag(null);
        // included bindings are contained in this one
        ViewDataBinding sectionBinding = this.sectionView;
        if (sectionBinding != null) {
            sectionBinding.m = this;
        }
        this.toggleSwitch.setTag(null);
        ViewDataBinding infoBinding = this.infoSection;
        if (infoBinding != null) {
            infoBinding.m = this;
        }
        view.setTag(R.id.dataBinding, this);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        h();
    }

    /**
     * Opens the image cropper for the cover with a fixed 1:1 aspect ratio. The handler must be a
     * PodcastCreateEditFragment.PodcastEditHandler or the cast throws. With no handler the click does
     * nothing.
     */
    @Override
    public final void onItemClick(int position, View view) {

        PodcastCreateEditFragment.PodcastEditHandler handler = (PodcastCreateEditFragment.PodcastEditHandler) this.handler;
        if (handler != null) {
            PodcastCreateEditFragment fragment = handler.getFragment();
            fragment.viewModel.isLanguagesLoading = false;
            CropOptions options = new CropOptions();
            // fixAspectRatio with 1 by 1 keeps the crop square.
            options.fixAspectRatio = true;
            options.aspectRatioX = 1;
            options.aspectRatioY = 1;
            options.autoZoomEnabled = true;
            options.autoZoomEnabled = true;
            Context context = fragment.getContext();
            Fragment fragment1 = fragment;
            options.validate();
            Intent intent = new Intent();
            intent.setClass(context, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            // Request code 203 identifies the crop result when it comes back to the fragment's
            // onActivityResult.
            fragment1.startActivityForResult(intent, 203);
        }
    }

    @Override
    public void c() {
        // The bits are taken and cleared under one lock; the locals named Length below hold 0 or
        // 1, not a length.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PodcastMarker handler1 = this.handler;
        Podcast podcast1 = this.podcast;
        PodcastViewModel model = this.viewModel;

        boolean podcastExplicit = false;
        String titleAndroidTitle = null;
        boolean titleAndroidTitle1 = false;
        String imageViewImgUrl = null;
        String digitView1ValueAuthor = null;
        boolean valueDescription1 = false;
        String titleAndroidDescription = null;
        boolean titleAndroidDescription1 = false;
        int titleAndroidDescriptionLength = 0;
        int valueDescriptionLength = 0;
        int titleAndroidTitleLength = 0;

        // Mask 2020 is bit 4 plus every property bit and the initial bind, so all reads from
        // podcast happen inside this block; bits 8 and 16 alone skip it.
        if ((dirtyFlags & 2020L) != 0) {


            // Each sub-mask is bits 4 and 1024 plus one property bit: 1284 explicit, 1092 title,
            // 1060 imgUrl, 1156 author, 1540 description; a podcast change therefore refreshes all
            // five, while a single property change refreshes one.
            if ((dirtyFlags & 1284L) != 0) {
                if (podcast1 != null) {
                    // read podcast.explicit
                    podcastExplicit = podcast1.isExplicit();
                }
            }
            if ((dirtyFlags & 1092L) != 0) {


                if (podcast1 != null) {
                    // read podcast.title
                    titleAndroidTitle = podcast1.getTitle();
                }


                // Bit 65536 marks a non-empty title and gates the trimmed-length test further
                // down.
                titleAndroidTitle1 = !TextUtils.isEmpty(titleAndroidTitle);
                if ((dirtyFlags & 1092L) != 0) {
                    if (titleAndroidTitle1) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }
            }
            if ((dirtyFlags & 1060L) != 0) {
                if (podcast1 != null) {
                    // read podcast.imgUrl
                    imageViewImgUrl = podcast1.getImgUrl();
                }
            }
            if ((dirtyFlags & 1156L) != 0) {

                if (podcast1 != null) {
                    // read podcast.author
                    digitView1ValueAuthor = podcast1.getAuthor();
                }

                // Bit 262144 marks a non-empty author for the same purpose.
                valueDescription1 = !TextUtils.isEmpty(digitView1ValueAuthor);
                if ((dirtyFlags & 1156L) != 0) {

                    if (valueDescription1) {
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 131072L;
                    }
                }
            }
            if ((dirtyFlags & 1540L) != 0) {
                if (podcast1 != null) {
                    // read podcast.description
                    titleAndroidDescription = podcast1.getDescription();
                }

                titleAndroidDescription1 = !TextUtils.isEmpty(titleAndroidDescription);
                if ((dirtyFlags & 1540L) != 0) {
                    if (titleAndroidDescription1) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }


            }
        }

        // a field counts as filled once its trimmed text is long enough
        if ((dirtyFlags & 16384L) != 0
                && TextUtils.getTrimmedLength(titleAndroidDescription) >= 10) {

            // Example: a description of "Short news" trims to 10 characters and passes the
            // threshold; the nonempty bit 16384 checked first keeps a null description away from
            // getTrimmedLength.
            titleAndroidDescriptionLength = 1;
        }

        // The author must trim to at least 2 characters; its nonempty bit is tested first, so
        // getTrimmedLength only sees non-empty text.
        if ((dirtyFlags & 262144L) != 0 && TextUtils.getTrimmedLength(digitView1ValueAuthor) >= 2) {
            valueDescriptionLength = 1;
        }

        // The title needs at least 3 trimmed characters: "Hi" leaves this 0, "Hey" sets it to 1.
        if ((dirtyFlags & 65536L) != 0 && TextUtils.getTrimmedLength(titleAndroidTitle) >= 3) {
            titleAndroidTitleLength = 1;
        }

        Drawable titleAndroidDescriptionAndroidDrawableIcAndroidFilledAndroidDrawableIcNotFilled =
                null;
        if ((dirtyFlags & 1540L) != 0) {
            if (!titleAndroidDescription1) {
                titleAndroidDescriptionLength = 0;
            }

            if ((dirtyFlags & 1540L) != 0) {
                if (titleAndroidDescriptionLength != 0) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }

            // Example: a description trimming to 9 characters shows ic_not_filled, one trimming to
            // 10 shows ic_filled; the drawable is looked up through the input's own context.
            titleAndroidDescriptionAndroidDrawableIcAndroidFilledAndroidDrawableIcNotFilled = titleAndroidDescriptionLength != 0 ?
                    AppCompatResources.getDrawable(descriptionInput.getContext(),
                            R.drawable.ic_filled) :
                    AppCompatResources.getDrawable(descriptionInput.getContext(),
                            R.drawable.ic_not_filled);
        }
        Drawable titleAndroidTitleAndroidDrawableIcAndroidFilledAndroidDrawableIcNotFilled = null;
        if ((dirtyFlags & 1092L) != 0) {

            if (!titleAndroidTitle1) {
                titleAndroidTitleLength = 0;
            }


            if ((dirtyFlags & 1092L) != 0) {
                if (titleAndroidTitleLength != 0) {
                    dirtyFlags |= 4194304L;
                } else {
                    dirtyFlags |= 2097152L;
                }
            }

            titleAndroidTitleAndroidDrawableIcAndroidFilledAndroidDrawableIcNotFilled = titleAndroidTitleLength != 0 ?
                    AppCompatResources.getDrawable(nameInput.getContext(),
                            R.drawable.ic_filled) :
                    AppCompatResources.getDrawable(nameInput.getContext(),
                            R.drawable.ic_not_filled);
        }
        Drawable digitView1ValueAuthorAndroidDrawableIcAndroidFilledAndroidDrawableIcNotFilled = null;
        if ((dirtyFlags & 1156L) != 0) {


            if (!valueDescription1) {
                valueDescriptionLength = 0;
            }

            if ((dirtyFlags & 1156L) != 0) {
                if (valueDescriptionLength != 0) {
                    dirtyFlags |= 1048576L;
                } else {
                    dirtyFlags |= 524288L;
                }
            }

            // The author uses the same rule with a threshold of 2, and its icon goes on
            // titleInput, the field that shows the author.
            digitView1ValueAuthorAndroidDrawableIcAndroidFilledAndroidDrawableIcNotFilled = valueDescriptionLength != 0 ?
                    AppCompatResources.getDrawable(titleInput.getContext(),
                            R.drawable.ic_filled) :
                    AppCompatResources.getDrawable(titleInput.getContext(),
                            R.drawable.ic_not_filled);
        }
        // titleInput receives the author text, matching nameChangeListener, which writes it back
        // as the author.
        if ((dirtyFlags & 1156L) != 0) {
            BindingAdapters.setDrawable(this.titleInput,
                    digitView1ValueAuthorAndroidDrawableIcAndroidFilledAndroidDrawableIcNotFilled);
            BindingAdapters.setText(this.titleInput, digitView1ValueAuthor);

        }
        // Bit 1024 is set only by h(), so the length limits, text watchers, thumbnail click and
        // switch listener are installed once per full rebind: 50 characters for titleInput and
        // nameInput, 500 for descriptionInput.
        if ((dirtyFlags & 1024L) != 0) {
            BindingAdapters.setMaxLength(this.titleInput, 50);
            BindingAdapters.setTextWatcher(this.titleInput, null, null, null, nameChangeListener);
            BindingAdapters.setMaxLength(this.descriptionInput, 500);
            BindingAdapters.setTextWatcher(this.descriptionInput, null, null, null, descriptionChangeListener);
            BindingAdapters.setMaxLength(this.nameInput, 50);
            BindingAdapters.setTextWatcher(this.nameInput, null, null, null, titleChangeListener);
            this.thumbnailView.setOnClickListener(clickListener);
            CompoundButton button = this.toggleSwitch;
            ValueChangedListener checkedListener = explicitChangeListener;
            // explicitChangeListener is initialised non-null, so the null branch is taken only if
            // the field is reassigned to null.
            if (checkedListener == null) {
                button.setOnCheckedChangeListener(null);
            } else {
                button.setOnCheckedChangeListener(new CheckedChangeListener(null, checkedListener));
            }
        }
        if ((dirtyFlags & 1540L) != 0) {
            BindingAdapters.setDrawable(this.descriptionInput,
                    titleAndroidDescriptionAndroidDrawableIcAndroidFilledAndroidDrawableIcNotFilled);
            BindingAdapters.setText(this.descriptionInput, titleAndroidDescription);
        }
        if ((dirtyFlags & 1092L) != 0) {
            BindingAdapters.setDrawable(this.nameInput,
                    titleAndroidTitleAndroidDrawableIcAndroidFilledAndroidDrawableIcNotFilled);
            BindingAdapters.setText(this.nameInput, titleAndroidTitle);
        }
        if ((dirtyFlags & 1060L) != 0) {
            // The cover loads through DescriptionDialogFragment.loadImage with the podcast image
            // URL, which stays null when no podcast is set.
            DescriptionDialogFragment.loadImage(this.imageView, imageViewImgUrl);
        }
        // Mask 1032 is bits 8 and 1024: the handler goes to both included bindings, to sectionView
        // as its click handler.
        if ((dirtyFlags & 1032L) != 0) {
            this.sectionView.setClickHandler(handler1);
            infoSection.setListener(handler1);
        }
        // Mask 1040 is bits 16 and 1024: the same PodcastViewModel goes to sectionView and to
        // infoSection's setPodcast.
        if ((dirtyFlags & 1040L) != 0) {
            this.sectionView.setViewModel(model);
            this.infoSection.setPodcast(model);
        }
        // setChecked runs only on a real difference; if setExplicit also reports field 10, the
        // pass after a user toggle finds the switch already matching and leaves it alone.
        if ((dirtyFlags & 1284L) != 0) {
            boolean old = this.toggleSwitch.isChecked();
            boolean checked = podcastExplicit;
            if (old != checked) {
                this.toggleSwitch.setChecked(checked);
            }
        }
        this.infoSection.d();
        this.sectionView.d();
    }

    /**
     * Local ids 0 and 1 are the included infoSection and sectionView, 2 is the podcast; bits 1 and
     * 2 from the included bindings appear in none of c()'s masks and only make f() report pending
     * work.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfoSection((PodcastItemBinding) object, fieldId);
            case 1:
                return onChangeSectionView((CategoryCardBinding) object, fieldId);
            case 2:
                return onChangePodcast((Podcast) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfoSection(PodcastItemBinding infoSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSectionView(CategoryCardBinding sectionView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 is a whole-object change; the others map one podcast property to one bit: 11
     * imgUrl, 22 title, 3 author, 10 explicit, 6 description. Unknown ids return false.
     */
    private boolean onChangePodcast(Podcast podcast, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 11) {
            // imgUrl
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 22) {
            // title
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 3) {
            // author
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 10) {
            // explicit
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 6) {
            // description
            synchronized (this) {
                dirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * The handler is stored for both onItemClick and c(); bit 8 only reaches the 1032 block, so
     * podcast fields are not reread.
     */
    @Override
    public void setHandler(PodcastMarker Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.v();
    }

    /**
     * Bit 4 is in every podcast sub-mask, so a new podcast refreshes all five properties and their
     * icons in the next c().
     */
    @Override
    public void setPodcast(Podcast Podcast) {
        y(2, Podcast);
        this.podcast = Podcast;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(17);
        super.v();
    }

    /**
     * Bit 16 only reaches the 1040 block, which hands the view model to both included bindings.
     */
    @Override
    public void setViewModel(PodcastViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(24);
        super.v();
    }

    /**
     * Pending work in either included binding counts as pending here; it is checked after this
     * binding's own bits.
     */
    @Override
    public boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (infoSection.f()) {
            return true;
        }
        return sectionView.f();
    }

    /**
     * The full-rebind bit 1024 is set here and both included bindings are reset too, so the first
     * pass sets every view, listener and limit.
     */
    @Override
    public void h() {
        synchronized (this) {
            dirtyFlags = 1024;
        }
        this.infoSection.h();
        this.sectionView.h();
        super.v();
    }
}
