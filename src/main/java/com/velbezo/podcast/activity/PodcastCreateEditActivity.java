/*
 * Hosts the screen for creating or editing a podcast. onCreate picks create or update mode from
 * whether the launching intent carries a parcelled "Podcast" extra, prepares that podcast in the
 * shared PodcastViewModel, and adds the form fragment on first creation only. The toolbar action
 * stays enabled only while the podcast reports that all required values are filled. That state is
 * kept current by a property callback registered in onCreate and removed in onDestroy. Both back
 * paths send the whole task to the background when no session exists.
 */
package com.velbezo.podcast.activity;

import androidx.lifecycle.ViewModelProviders;

import app.podcast.ui.PodcastCreateEditFragment;
import app.podcast.viewmodel2.PodcastViewModel;
import app.util.AppUtils;
import app.util.SessionManager;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;

import com.velbezo.R;
import com.velbezo.podcast.model.Category;
import com.velbezo.podcast.model.Language;
import com.velbezo.podcast.model.Podcast;
import com.velbezo.upload.model.UploadActivity;

public class PodcastCreateEditActivity extends UploadActivity {
    public PodcastViewModel viewModel;
    private Observable.OnPropertyChangedCallback podcastCallback;

    /**
     * Enables the toolbar action and switches its trailing arrow between the active and the gray
     * drawable, so the enabled state and the icon always change together.
     */
    public final void updateActionState(boolean allValueFilled) {
        tvAction.setEnabled(allValueFilled);
        tvAction.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                getDrawable(allValueFilled ? R.drawable.ic_right_arrow : R.drawable.ic_right_arr_gray), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(PodcastViewModel.class);
        viewModel.loadNextCategoryPage();
        viewModel.loadNextLanguagePage();

        Podcast podcast = getIntent().getParcelableExtra("Podcast");
        // A missing "Podcast" extra means create mode, which selects the action label, the header
        // and the categories-loading flag set below.
        boolean isNewPodcast = podcast == null;
        setAction(isNewPodcast ? R.string.create : R.string.update);
        setHeader(isNewPodcast ? R.string.start_my_podcast : R.string.edit_podcast);
        viewModel.isCategoriesLoading = isNewPodcast;
        Language language;
        if (viewModel.podcast != null) {
            // After a configuration change the retained podcast keeps its unsaved edits.
            podcast = viewModel.podcast;
            language = podcast.getLanguageObj();
        } else if (isNewPodcast) {
            podcast = new Podcast();
            podcast.setAuthor(SessionManager.getUser().getName());
            int categoryIndex = viewModel.loadCategoriesFromAssets().indexOf(
                    new Category(viewModel.categoryStartPage, "", ""));
            podcast.setCategoryObj(viewModel.categories.get(categoryIndex));
            // With language left null, the language set below is whatever findLanguage returns for
            // null.
            language = null;
        } else {
            language = podcast.getLanguageObj();
        }
        // setLanguageObj also copies the short code into the podcast's language string, so both
        // forms agree before the form opens.
        podcast.setLanguageObj(viewModel.findLanguage(language));

        viewModel.podcast = podcast;
        // After recreation the system restores the fragment that was already added, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            openFragment(new PodcastCreateEditFragment());
        }

        setActionVisibility(true);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(v, PodcastCreateEditActivity.this);
                getActionListener().onAction();
            }
        });
        updateActionState(podcast.isAllValueFilled());
        // The callback is kept in a field so onDestroy can unregister it. It rechecks
        // viewModel.podcast, which is the same object assigned just above.
        podcast.addOnPropertyChangedCallback(podcastCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof Podcast) {
                    updateActionState(viewModel.podcast.isAllValueFilled());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The view model outlives the activity across configuration changes, so the callback must
        // be removed here or the retained podcast would keep a reference to the destroyed
        // activity.
        viewModel.podcast.removeOnPropertyChangedCallback(podcastCallback);
        super.onDestroy();
    }

    @Override
    public void onBackClick() {
        // Without a session the activity is not finished; the whole task is moved to the
        // background instead.
        if (SessionManager.getSession() != null)
            super.onBackClick();
        else
            moveTaskToBack(true);
    }

    @Override
    public void onBackPressed() {
        // Applies the same session rule to the system back button as onBackClick does for the
        // toolbar back.
        if (SessionManager.getSession() != null)
            super.onBackPressed();
        else
            moveTaskToBack(true);
    }
}
