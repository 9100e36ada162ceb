/*
 * Shows a picker for adding audio, choosing the header text and the list fragment from the
 * "request_code" intent extra. Codes 2, 3, 17 and 18 set the pre-roll, post-roll, sound effect or
 * background music header and open a SoundListFragment that receives the intent's own extras. Any
 * other code opens a FileViewerFragment with a fresh bundle. Both fragments get "isforadd" set to
 * true, and the shared player is closed on each way out of the screen.
 */
package com.velbezo.library.activity;

import app.bgmusic.SoundListFragment;
import app.library.fileviewer.FileViewerFragment;
import app.player.PlayerManager;
import app.ui.HeaderCrossActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velbezo.R;

public class AddFromLibraryActivity extends HeaderCrossActivity {
    @Override
    public void onBackClick() {
        // Playback is stopped before finishing so audio does not keep playing after the screen is
        // gone.
        PlayerManager.getInstance().closePlayer();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts true and is cleared only in the fallback branch, so codes 2, 3, 17 and 18 all
        // lead to the sound list.
        boolean showBgmusic = true;
        super.onCreate(savedInstanceState);
        Fragment defaultFragment = null;
        Bundle bundle = getIntent().getExtras();
        // A missing extra reads as 0, which falls through to the generic "add from library" case.
        int intExtra = getIntent().getIntExtra("request_code", 0);
        if (intExtra == 2) {
            this.headerText.setText(R.string.add_pre_roll);
        } else if (intExtra != 3) {
            if (intExtra == 17) {
                this.headerText.setText(R.string.add_sound_effect);
            } else if (intExtra != 18) {
                this.headerText.setText(R.string.add_from_library);
                showBgmusic = false;
            } else {
                this.headerText.setText(R.string.add_bg_music);
            }
        } else {
            this.headerText.setText(R.string.add_post_roll);
        }
        if (showBgmusic) {
            int noRequestCode = SoundListFragment.NO_REQUEST_CODE;
            // Reaching here means request_code was 2, 3, 17 or 18, so the extras exist and
            // request_code is passed on to the fragment along with isforadd.
            bundle.putBoolean("isforadd", true);
            defaultFragment = new SoundListFragment();
            defaultFragment.setArguments(bundle);
        } else {
            int[] optionActions = FileViewerFragment.optionActions;
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("isforadd", true);
            defaultFragment = new FileViewerFragment();
            defaultFragment.setArguments(bundle2);
        }
        openFragment(defaultFragment);
    }

    @Override
    public void onDestroy() {
        PlayerManager.getInstance().closePlayer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        PlayerManager.getInstance().closePlayer();
        super.onBackPressed();
    }
}
