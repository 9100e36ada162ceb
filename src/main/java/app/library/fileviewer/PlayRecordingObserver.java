/*
 * Toggles playback for an emitted Recording: it pauses when that recording is the player's current
 * one and is playing, and otherwise starts it as a one-item playlist.
 */
package app.library.fileviewer;

import app.util.AppUtils;
import androidx.lifecycle.Observer;

import app.player.PlayerManager;

import com.velbezo.common.HHSApplication;
import com.velbezo.record.database.Recording;

import java.util.ArrayList;

public final class PlayRecordingObserver implements Observer {
	public final FileViewerFragment fragment;

	public PlayRecordingObserver(FileViewerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object it) {
		FileViewerFragment fragment = this.fragment;
		Recording recording = (Recording)it;
		PlayerManager playerManager = PlayerManager.getInstance();
		if (recording.equals(playerManager.getCurrentRecording()) && playerManager.isPlaying()) {
			playerManager.pause();
		} else {
			// Nothing plays while AppUtils.isPlaybackBlocked is true for the application;
			// otherwise autoPlay is switched off before playList starts at index 0 of the
			// single-item list.
			if (!AppUtils.isPlaybackBlocked(HHSApplication.instance)) {
				PlayerManager playerManager1 = PlayerManager.getInstance();
                playerManager1.autoPlay = false;
				ArrayList<Recording> recordings = new ArrayList<>();
				recordings.add(recording);
				playerManager1.playList(recordings, 0,false);
			}
		}
	}
}
