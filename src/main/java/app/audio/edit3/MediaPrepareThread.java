/*
 * Reconfigures the fragment's shared MediaPlayer for its audioFile from this Thread's run method:
 * reset, set the file path as the source, set the stream type, then a blocking prepare().
 */
package app.audio.edit3;

import android.util.Log;

import java.io.IOException;

public class MediaPrepareThread extends Thread {
    public final WaveformFragment fragment;

    public MediaPrepareThread(WaveformFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // reset comes first because MediaPlayer accepts setDataSource only in its idle state. An
        // IOException is only logged, which leaves the player unprepared.
        try {
            this.fragment.mediaPlayer.reset();
            this.fragment.mediaPlayer.setDataSource(this.fragment.audioFile.getAbsolutePath());
            this.fragment.mediaPlayer.setAudioStreamType(3);
            this.fragment.mediaPlayer.prepare();
        } catch (IOException e) {
            Log.e("WaveformFragment", "Error while creating media player", e);
        }

    }
}
