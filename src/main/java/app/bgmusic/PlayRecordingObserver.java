/*
 * Observer that toggles playback for a recording event: if the player is already playing an equal
 * recording it pauses. Otherwise, unless AppUtils reports playback as blocked for the application,
 * it plays the recording alone as a one-item list starting at index 0.
 */
package app.bgmusic;

import app.player.PlayerManager;
import app.util.AppUtils;

import androidx.lifecycle.Observer;

import com.velbezo.common.HHSApplication;
import com.velbezo.record.database.Recording;

import java.util.ArrayList;
import java.util.Objects;

public final class PlayRecordingObserver implements Observer {
    public final SoundListFragment fragment;

    @Override
    public final void onChanged(Object object) {
        SoundListFragment soundListFragment = this.fragment;
        Recording recording = (Recording) object;
        Objects.requireNonNull(soundListFragment);
        PlayerManager playerManager = PlayerManager.getInstance();
        // Both conditions are needed: an equal recording that is paused falls through and is
        // started again from a fresh list.
        if (recording.equals(playerManager.getCurrentRecording()) && playerManager.isPlaying()) {
            playerManager.pause();
            return;
        }
        if (!AppUtils.isPlaybackBlocked(HHSApplication.instance)) {
            PlayerManager playerManager2 = PlayerManager.getInstance();
            playerManager2.autoPlay = false;
            ArrayList<Recording> arrayList = new ArrayList<>();
            arrayList.add(recording);
            playerManager2.playList(arrayList, 0, false);
        }
    }

    public PlayRecordingObserver(SoundListFragment soundListFragment) {
        this.fragment = soundListFragment;
    }
}
