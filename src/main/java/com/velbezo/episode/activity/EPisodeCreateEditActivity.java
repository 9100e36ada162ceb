/*
 * Runs the screen for creating or editing one episode draft: extras and the activity-scoped
 * EpisodeEditViewModel supply the episode, file path and status, and the hosted
 * EpisodeCreateEditFragment does the editing. The activity keeps the action button in step with
 * the episode's filled flag by listening to the episode's property changes, and it hands button
 * clicks to the inherited action listener. Because the ViewModel outlives a configuration change,
 * an episode already held there is reused rather than rebuilt.
 */
package com.velbezo.episode.activity;

import androidx.lifecycle.ViewModelProviders;

import app.congrats.EpisodeCreateEditFragment;
import app.episode.publish.EpisodeEditViewModel;
import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;


import com.velbezo.R;
import com.velbezo.episode.model.Episode;
import com.velbezo.record.database.Recording;
import com.velbezo.upload.model.UploadActivity;

public class EPisodeCreateEditActivity extends UploadActivity {

    public EpisodeEditViewModel viewModel;
    private Observable.OnPropertyChangedCallback episodeCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is scoped to this activity, so on recreation viewModel.episode is still
        // the draft from before and "retained" is non-null.
        viewModel = ViewModelProviders.of(this).get(EpisodeEditViewModel.class);
        Episode episode = null;
        Episode retained = viewModel.episode;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The path from extras is taken only on first creation, so a file picked later through
            // onActivityResult is not overwritten on recreation.
            if (retained == null) viewModel.setFilePath(bundle.getString("file name"));
            // A missing "status" key gives 0.
            viewModel.selectedIndex = bundle.getInt("status");
            episode = bundle.getParcelable("episode");
        }
        // status 3 means the episode is created anew even if one was passed
        setHeader(episode != null && viewModel.selectedIndex != 3 ? R. string.edit_episode: R.string.create_episode);
        setAction(episode != null && viewModel.selectedIndex != 3 ? R. string.update: R.string.upload);

        // With status 3 and an episode passed, the header reads as creating but isCreating stays
        // false, because it depends only on whether an episode came in.
        viewModel.isCreating = episode == null;
        if (retained != null) {
            // After a configuration change the retained episode keeps its unsaved edits.
            episode = retained;
        } else if (episode == null) {
            episode = new Episode();
            // viewModel.podcast must already be set here; a brand-new draft takes the podcast's
            // image as its cover.
            episode.setImgUrl(viewModel.podcast.getImage());
        }
        viewModel.episode = episode;
        // Clears the edited flag on a freshly taken episode so that only later user edits count; a
        // retained draft keeps its flag.
        if (retained == null) episode.setValueChanged(false);

        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a duplicate.
        if (savedInstanceState == null) openFragment(new EpisodeCreateEditFragment());
        setActionVisibility(true);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(v,EPisodeCreateEditActivity.this);
                getActionListener().onAction();
            }
        });
        // Sets the initial button state; afterwards, any property change on the episode re-reads
        // the same flag.
        updateActionState(episode.isAllValueFilled());
        // The callback is kept in a field so onDestroy can unregister it; the episode lives in the
        // ViewModel beyond this activity and would otherwise keep the destroyed activity
        // referenced.
        episode.addOnPropertyChangedCallback(episodeCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof Episode) {
                    updateActionState(viewModel.episode.isAllValueFilled());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        viewModel.episode.removeOnPropertyChangedCallback(episodeCallback);
        super.onDestroy();
    }

    /**
     * Enables or disables the action and swaps the end arrow between its normal and gray drawables
     * to match.
     */
    public final void updateActionState(boolean enabled) {
        tvAction.setEnabled(enabled);

        int tintRes = enabled ? R.drawable.ic_right_arr: R.drawable.ic_right_arr_gray;
        tvAction.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getDrawable(tintRes), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // For request code 23, the "pick_file" extra carries a Recording whose path becomes
            // the ViewModel's file path.
            if (requestCode == 23) {
                Recording recording = data.getParcelableExtra("pick_file");
                viewModel.setFilePath(recording.getFilePath());
            }
        }

    }
}
