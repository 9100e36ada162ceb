/*
 * Plays interleaved 16-bit samples from a SoundFile through an AudioTrack in streaming mode. play
 * starts a thread that copies from the samples buffer into the fixed buffer array and writes it to
 * the track until the end, or until playing is cleared. stop clears that flag, halts the track and
 * joins the thread. Positions are kept in frames: seekOffset is where playback resumes, and both
 * getPositionMs and the end marker measure the track head relative to it. Reaching the marker
 * calls PlaybackPositionListener.
 */
package app.audio.edit;

import app.audio.SoundFile;

import android.media.AudioTrack;
import android.os.Build;

import java.nio.Buffer;
import java.nio.ShortBuffer;

public class AudioPlayer {

    /**
     * Chunk copied per write; its length in shorts is half the AudioTrack buffer size in bytes
     * chosen by the constructor.
     */
    public short[] buffer;

    public int channels;

    public boolean playing;
    public Thread playbackThread;
    public int sampleRate;
    public ShortBuffer samples;
    /**
     * Frame index where playback starts, set by seekTo and capped at lengthFrames.
     */
    public int seekOffset;
    public AudioTrack track;

    public void stop() {
        // Play state 3 is PLAYSTATE_PLAYING and 2 is PLAYSTATE_PAUSED, so a paused track is also
        // torn down. playing is cleared before the join because it is the flag the copy thread's
        // loop tests.
        if (isPlaying() || this.track.getPlayState() == 2) {
            this.playing = false;
            this.track.pause();
            this.track.stop();
            if (this.playbackThread != null) {
                try {
                    this.playbackThread.join();
                } catch (InterruptedException e) {
                }
                this.playbackThread = null;
            }
            // Flushing drops data still queued in the track, so a later play starts from the
            // current seekOffset.
            this.track.flush();
        }
    }

    public int getPositionMs() {
        // Frames played since the last seek, plus the seek offset
        int position = this.track.getPlaybackHeadPosition() + this.seekOffset;

        // Example: a head of 22050 frames after a seek offset of 44100 at 44100 Hz is 66150
        // frames, or 1500 ms.
        return (int) (((double) position) * (1000.0d / ((double) this.sampleRate)));
    }

    public boolean isPlaying() {
        if (this.track.getPlayState() == 3) {
            return true;
        }
        return false;
    }

    public void seekTo(int msec) {
        boolean wasPlaying = isPlaying();
        stop();

        // Milliseconds to frames: 2000 ms at 44100 Hz is 88200 frames.
        this.seekOffset = (int) ((((double) this.sampleRate) / 1000.0d) * ((double) msec));

        if (this.seekOffset > this.lengthFrames) {
            this.seekOffset = this.lengthFrames;
        }

        // The marker counts from where the restarted track begins, so it sits at the last frame
        // minus the offset. With 441000 frames and offset 88200 it is 352799.
        this.track.setNotificationMarkerPosition((this.lengthFrames - 1) - this.seekOffset);

        if (wasPlaying)
            play();
    }

    public void play() {
        if (!isPlaying()) {
            this.playing = true;
            this.track.flush();
            this.track.play();
            this.playbackThread = new Thread() {
                @Override
                public void run() {
                    ShortBuffer shortBuffer = AudioPlayer.this.samples;
                    // Samples are interleaved, so a frame offset becomes a sample position by
                    // multiplying by channels.
                    int startPosition = AudioPlayer.this.seekOffset * AudioPlayer.this.channels;
                    ((Buffer) shortBuffer).position(startPosition);
                    int endPosition = AudioPlayer.this.lengthFrames * AudioPlayer.this.channels;
                    while (AudioPlayer.this.samples.position() < endPosition && AudioPlayer.this.playing) {
                        // Counts the shorts remaining across all channels, not frames.
                        int framesToCopy = endPosition - AudioPlayer.this.samples.position();

                        // For the last, short chunk, the buffer is zeroed from the copy length
                        // onward and then filled at the front. The full-length write below
                        // therefore ends in silence rather than stale samples.
                        if (framesToCopy < AudioPlayer.this.buffer.length) {
                            // Zero the tail of the buffer past the last samples
                            int j = framesToCopy;
                            while (true) {
                                if (j < AudioPlayer.this.buffer.length) {
                                    AudioPlayer.this.buffer[j] = 0;
                                    j++;
                                } else {
                                    break;
                                }

                            }
                            AudioPlayer.this.samples.get(AudioPlayer.this.buffer, 0, framesToCopy);
                        } else {
                            ShortBuffer samples = AudioPlayer.this.samples;
                            short[] target = AudioPlayer.this.buffer;
                            samples.get(target);
                        }
                        // Always writes the whole buffer; in streaming mode a short[] write blocks
                        // until the track accepts the data, which paces this loop.
                        AudioPlayer.this.track.write(AudioPlayer.this.buffer, 0, AudioPlayer.this.buffer.length);
                    }
                }
            };
            this.playbackThread.start();
        }
    }

    public int lengthFrames;
    public PlaybackCallback listener;

    public interface PlaybackCallback {
    }

    public AudioPlayer(SoundFile soundfile) {
        ShortBuffer shortBuffer = soundfile.samples;
        if (shortBuffer != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Read-only view, except on API 24 and 25
            if (sdkInt < 24 || sdkInt > 25) {
                // asReadOnlyBuffer gives a view with its own position, so the player's reads leave
                // the SoundFile buffer's position alone. On API 24 and 25 the player moves the
                // shared buffer's position instead.
                shortBuffer = shortBuffer.asReadOnlyBuffer();
            }
        } else {
            shortBuffer = null;
        }
        int sampleRate = soundfile.sampleRate;
        int channels = soundfile.channels;
        int numFrames = soundfile.numSamples;
        this.samples = shortBuffer;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.lengthFrames = numFrames;
        this.seekOffset = 0;
        // 4 and 12 are CHANNEL_OUT_MONO and CHANNEL_OUT_STEREO, and 2 is ENCODING_PCM_16BIT. The
        // size is raised to at least one second of audio: stereo at 44100 Hz needs 176400 bytes,
        // giving an 88200-short buffer.
        int minSize = AudioTrack.getMinBufferSize(sampleRate, channels == 1 ? 4 : 12, 2);
        int minBufferSize = this.channels * this.sampleRate * 2;
        if (minSize < minBufferSize) {
            minSize = minBufferSize;
        }
        this.buffer = new short[(minSize / 2)];
        // Stream type 3 is STREAM_MUSIC and mode 1 is MODE_STREAM; the size passed is in bytes,
        // twice the short count.
        AudioTrack audioTrack = new AudioTrack(3, this.sampleRate, this.channels == 1 ? 4 : 12, 2, this.buffer.length * 2, 1);
        this.track = audioTrack;
        // Marker on the last frame, so playing from the start to the end triggers onMarkerReached.
        this.track.setNotificationMarkerPosition(this.lengthFrames - 1);
        this.track.setPlaybackPositionUpdateListener(new PlaybackPositionListener(this));
        this.playbackThread = null;
        this.playing = true;
        this.listener = null;
    }
}
