/*
 * Lists podcast languages in a vertical RecyclerView, using the PodcastViewModel shared across the
 * activity. How far paging has got decides the first list. The LanguageAdapter's click listener
 * just dismisses the fragment. A LanguageListObserver then replaces the adapter's list with each
 * value of languagesLiveData.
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
import app.ui.adapter.LanguageAdapter;
import app.podcast.viewmodel2.PodcastViewModel;

import com.velbezo.R;
import com.velbezo.podcast.model.Language;

import java.util.List;

public class LanguageFragment extends BaseFragment {
    public PodcastViewModel viewModel;
    /**
     * This must be set before languagesLiveData delivers a value, because LanguageListObserver
     * writes straight into it.
     */
    public LanguageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_language, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView headerImage = view.findViewById(R.id.view_header_image);
        headerImage.setColorFilter(headerImage.getResources().getColor(R.color.color_screen_start),
                PorterDuff.Mode.SCREEN);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        Context context = this.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PodcastViewModel viewModel = ViewModelProviders.of(this.getActivity()).get(PodcastViewModel.class);
        this.viewModel = viewModel;
        List<Language> freshPodcasts = null;
        // When nothing is loaded yet, the languages bundled in the assets fill the list first, and
        // the next page is requested alongside them.
        if (viewModel.languageResponse == null) {
            viewModel.loadLanguagesFromAssets();
            viewModel.loadNextLanguagePage();
            freshPodcasts = viewModel.languages;
        } else if (viewModel.languagePage == viewModel.languageNoOfPages) {
            freshPodcasts = viewModel.languageResponse.getLanguages();
        } else {
            viewModel.loadNextLanguagePage();
            freshPodcasts = viewModel.languages;
        }
        PodcastViewModel host = this.viewModel;
        LanguageAdapter.OnLanguageClickListener listener = new LanguageAdapter.OnLanguageClickListener() {
            @Override
            public void onLanguageClick(Language language) {
                dismiss();
            }
        };
        LanguageAdapter languageAdapter = new LanguageAdapter(freshPodcasts, host, listener);
        recyclerView.setAdapter(adapter = languageAdapter);
        PodcastViewModel viewModel2 = this.viewModel;
        // The fragment is the lifecycle owner, so values arrive only while it is started and stop
        // once it is destroyed.
        viewModel2.languagesLiveData.observe(LanguageFragment.this, new LanguageListObserver(LanguageFragment.this));
    }
}
