package app.audio.edit.dialogs;

import app.audio.edit.AudioPlayer;
import app.edit.dialogs.EditorFragment;

/**
 * Playback callback of the in-memory editor: AudioPlayer's end-marker listener reaches the fragment
 * through it.
 */
public class EditDialog {

    public static class PlaybackHandler implements AudioPlayer.PlaybackCallback {
        public final EditorFragment owner;

        public PlaybackHandler(EditorFragment owner) {
            this.owner = owner;
        }
    }
}
