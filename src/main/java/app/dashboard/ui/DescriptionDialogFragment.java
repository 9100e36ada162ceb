/*
 * Shows a dialog whose layout, fragment_desc_dialog, is bound to PodcastDetailViewModel, and
 * offers a static helper that loads an image URL into an ImageView. onAttach fetches the view
 * model before onCreateView sets it on the binding, so in the normal fragment order the binding is
 * given a filled field. onViewCreated then tints the header image.
 */
package app.dashboard.ui;

import androidx.lifecycle.ViewModelProviders;

import a.d.a.m.w.c.y;
import app.images.AppRequestBuilder;
import app.podcast.viewmodel.PodcastDetailViewModel;
import app.databinding.PodcastCardBinding;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbezo.R;

public class DescriptionDialogFragment extends a.h.a.f.i.e_2 {
    public static final String TAG = "DescriptionDialogFragment";

    public PodcastDetailViewModel viewModel;
    public PodcastCardBinding binding;

    /**
     * Builds an image request from the view's Context and loads imageUrl into it. The
     * podcast_dialog_image_radius dimension, converted to whole pixels by getDimensionPixelSize,
     * is passed to y before fitCenter and F with the target view. The request must be an
     * AppRequestBuilder or the cast throws ClassCastException.
     */
    public static void loadImage(ImageView view, String imageUrl) {
        Log.d("PodDesk  :", "description dialog imageurl=" + imageUrl);
        int radius = view.getContext().getResources().getDimensionPixelSize(R.dimen.podcast_dialog_image_radius);
        a.d.a.h_2 request = a.h.a.f.a_2.y0(view.getContext()).n();
        request.H(imageUrl);
        ((AppRequestBuilder) request)
                .applyOptions(a.d.a.q.e_2.z(new y(radius)))
                .fitCenter()
                .F(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        viewModel = ViewModelProviders.of(w_2).get(PodcastDetailViewModel.class);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (PodcastCardBinding) ViewDataBinding.g(inflater, R.layout.fragment_desc_dialog, container, false, null);
        binding.setViewModel(viewModel);
        return binding.g;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ImageView headerImage = view.findViewById(R.id.view_header_image);
        // PorterDuff SCREEN blends color_screen_start over the header image, which lightens the
        // image rather than replacing it.
        headerImage.setColorFilter(headerImage.getResources().getColor(R.color.color_screen_start), android.graphics.PorterDuff.Mode.SCREEN);
    }
}
