/*
 * Shows the podcast categories in a vertical RecyclerView fed by the activity-scoped
 * PodcastViewModel. onViewCreated picks the first list from the view model's paging state. It then
 * builds a CategoryAdapter whose click listener only dismisses the fragment. Last, it registers a
 * CategoryListObserver that swaps in each later list from categoriesLiveData.
 */
package app.podcast.ui;

import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.base.fragment.BaseFragment;
import app.ui.adapter.CategoryAdapter;
import app.podcast.viewmodel2.PodcastViewModel;

import com.velbezo.R;
import com.velbezo.podcast.model.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
    public PodcastViewModel viewModel;
    /**
     * CategoryListObserver writes into this on every emission, so it is assigned before the
     * observer is registered.
     */
    public CategoryAdapter adapter;

    public CategoryFragment() {
        new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView headerImage = view.findViewById(R.id.view_header_image);
        // SCREEN blending lightens the header image with the color_screen_start tint rather than
        // replacing its pixels.
        headerImage.setColorFilter(headerImage.getResources().getColor(R.color.color_screen_start),
                PorterDuff.Mode.SCREEN);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        Context context = this.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Activity scope lets the loaded pages and paging counters outlive this fragment, so they
        // are reused the next time it opens.
        PodcastViewModel viewModel = ViewModelProviders.of(this.getActivity()).get(PodcastViewModel.class);
        this.viewModel = viewModel;
        List<Category> freshPodcasts = null;
        // On first open, the asset list gives the adapter rows at once, and then the next page is
        // requested.
        if (viewModel.categoryResponse == null) {
            viewModel.loadCategoriesFromAssets();
            viewModel.loadNextCategoryPage();
            freshPodcasts = viewModel.categories;
        } else if (viewModel.categoryPage == viewModel.categoryNoOfPages) {
            freshPodcasts = viewModel.categoryResponse.getCategories();
        } else {
            viewModel.loadNextCategoryPage();
            freshPodcasts = viewModel.categories;
        }
        PodcastViewModel host = this.viewModel;
        CategoryAdapter.OnCategoryClickListener listener = new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(Category category) {
                dismiss();
            }
        };
        CategoryAdapter categoryAdapter = new CategoryAdapter(freshPodcasts, host, listener);
        recyclerView.setAdapter(adapter = categoryAdapter);
        PodcastViewModel viewModel2 = this.viewModel;
        viewModel2.categoriesLiveData.observe(CategoryFragment.this, new CategoryListObserver(CategoryFragment.this));
    }
}
