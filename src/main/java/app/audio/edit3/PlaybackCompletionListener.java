/*
 * When the MediaPlayer reports the end of playback, it calls the fragment's pausePlayback, so the
 * fragment's own pause handling runs at completion.
 */
package app.audio.edit3;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final WaveformFragment fragment;

    public PlaybackCompletionListener(WaveformFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        this.fragment.pausePlayback();
   }
}
