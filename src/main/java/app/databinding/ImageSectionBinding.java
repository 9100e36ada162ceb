/*
 * Abstract data-binding holder that keeps one view, closeView, and a PodcastListViewModel that a
 * concrete subclass sets through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.podcast.viewmodel.PodcastListViewModel;

public abstract class ImageSectionBinding extends ViewDataBinding {
    public PodcastListViewModel mViewModel;
    public final View closeView;

    /**
     * closeView is filled from labelView; the two image-view arguments are passed in but not
     * stored.
     */
    public ImageSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView cameraImage, AppCompatImageView galleryImage, View labelView) {

        super(_bindingComponent, _root, _localFieldCount);
        this.closeView = labelView;
    }


    public abstract void setViewModel(PodcastListViewModel viewModel);

}
