/*
 * Reacts to the AudioTrack reaching its end marker by stopping the player and, if a callback is
 * attached, calling onPlaybackComplete on its owner. The callback must be an
 * EditDialog.PlaybackHandler, since it is cast to that type; periodic notifications are ignored.
 */
package app.audio.edit;

import app.audio.edit.dialogs.EditDialog;

import android.media.AudioTrack;

public class PlaybackPositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    public final AudioPlayer player;

    public PlaybackPositionListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        this.player.stop();
        AudioPlayer.PlaybackCallback listener = this.player.listener;
        if (listener != null) {
            ((EditDialog.PlaybackHandler) listener).owner.onPlaybackComplete();
        }
    }
}
