// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (obfuscated a.h.a.c.u0): plays one media
// source at a time through android.media.MediaPlayer. a() playback state (1 idle, 2 buffering, 3 ready,
// 4 ended), f/n set/get play-when-ready, c seekTo, C current position ms, H prepare, p stop (true also
// forgets the position), B current window index, G application looper, F/A add/remove listener,
// setAudioAttributes (media attributes + audio focus while playing), release. Listeners hear
// f onPlayerStateChanged, g onLoadingChanged, c onSeekProcessed and q onPlayerError on the looper.
package a.h.a.c;

import a.h.a.c.f1.v;
import a.h.a.c.j1.h_2;
import a.h.a.c.y0.i_2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class u0 implements n0 {
    private final Context context;
    private final Looper looper;
    private final Handler handler;
    private final CopyOnWriteArrayList<n0.b_2> listeners = new CopyOnWriteArrayList<>();
    private final AudioManager.OnAudioFocusChangeListener focusListener = this::onAudioFocusChange;
    private MediaPlayer mediaPlayer;
    private int state = 1;
    private boolean playWhenReady;
    private long positionMs;
    /** Counts prepare/stop calls, so a late answer for an older source is dropped. */
    private int generation;
    /** A seek MediaPlayer has not finished yet: C() reports its target meanwhile. */
    private boolean seeking;
    private int reportedState = 1;
    private boolean reportedPlayWhenReady;
    private i_2 audioAttributes;
    private boolean hasAudioFocus;

    public u0(Context context, Looper looper) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.looper = looper;
        this.handler = new Handler(looper);
    }

    @Override
    public int a() {
        return state;
    }

    @Override
    public boolean n() {
        return playWhenReady;
    }

    @Override
    public int B() {
        return 0;
    }

    public Looper G() {
        return looper;
    }

    @Override
    public void F(n0.b_2 listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void A(n0.b_2 listener) {
        listeners.remove(listener);
    }

    public void setAudioAttributes(i_2 attributes) {
        audioAttributes = attributes;
        if (mediaPlayer != null && state == 1) {
            mediaPlayer.setAudioAttributes(attributes.a());
        }
    }

    @Override
    public void f(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playWhenReady) {
            requestAudioFocus();
        }
        applyPlayWhenReady();
        reportState();
    }

    @Override
    public long C() {
        if (mediaPlayer != null && (state == 3 || state == 4) && !seeking) {
            positionMs = mediaPlayer.getCurrentPosition();
        }
        return positionMs;
    }

    public void c(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        if (mediaPlayer != null && (state == 3 || state == 4)) {
            seeking = true;
            mediaPlayer.seekTo((int) this.positionMs);
            if (state == 4) {
                // Seeking away from the end makes the media ready again.
                state = 3;
                applyPlayWhenReady();
                reportState();
            }
        }
        for (n0.b_2 listener : listeners) {
            listener.c();
        }
    }

    /** Opens the source (on a worker thread for http/https), then prepares MediaPlayer with it. */
    public void H(v mediaSource) {
        final int prepareId = ++generation;
        seeking = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        state = 2;
        reportState();
        for (n0.b_2 listener : listeners) {
            listener.g(true);
        }
        Uri uri = mediaSource.getUri();
        boolean remote = uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()));
        Runnable open = () -> {
            h_2 dataSource = null;
            IOException failure = null;
            try {
                dataSource = mediaSource.open();
            } catch (IOException e) {
                failure = e;
            }
            final h_2 opened = dataSource;
            final IOException error = failure;
            handler.post(() -> {
                if (prepareId != generation) {
                    return;
                }
                if (error != null) {
                    fail(new z(0, error));
                } else {
                    startPreparing(prepareId, mediaSource.getUri(), opened.getRequestHeaders());
                }
            });
        };
        if (remote) {
            new Thread(open, "player-open").start();
        } else {
            open.run();
        }
    }

    private void startPreparing(int prepareId, Uri uri, Map<String, String> headers) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        MediaPlayer player = mediaPlayer;
        player.setOnPreparedListener(mp -> {
            if (prepareId != generation) {
                return;
            }
            state = 3;
            if (positionMs > 0) {
                seeking = true;
                mp.seekTo((int) positionMs);
            }
            for (n0.b_2 listener : listeners) {
                listener.g(false);
            }
            applyPlayWhenReady();
            reportState();
        });
        player.setOnSeekCompleteListener(mp -> seeking = false);
        player.setOnCompletionListener(mp -> {
            if (prepareId != generation || state != 3) {
                return;
            }
            positionMs = mp.getDuration();
            state = 4;
            reportState();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (prepareId == generation) {
                String message = "MediaPlayer error " + what + "/" + extra;
                // MEDIA_ERROR_IO and MEDIA_ERROR_TIMED_OUT come from reading the source; others from decoding.
                fail(extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT
                        ? new z(0, new IOException(message)) : new z(1, new IllegalStateException(message)));
            }
            return true;
        });
        try {
            if (audioAttributes != null) {
                player.setAudioAttributes(audioAttributes.a());
            }
            if (headers.isEmpty()) {
                player.setDataSource("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
            } else {
                player.setDataSource(context, uri, headers);
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(new z(0, e instanceof IOException ? e : new IOException(e)));
        }
    }

    private void fail(z error) {
        generation++;
        seeking = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        state = 1;
        for (n0.b_2 listener : listeners) {
            listener.q(error);
        }
        reportState();
    }

    /** Stops playback; with reset the position goes back to 0 too. */
    public void p(boolean reset) {
        generation++;
        if (mediaPlayer != null) {
            C();
            seeking = false;
            mediaPlayer.reset();
        }
        if (reset) {
            positionMs = 0;
        }
        state = 1;
        reportState();
    }

    public void release() {
        generation++;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        abandonAudioFocus();
        state = 1;
        listeners.clear();
    }

    private void applyPlayWhenReady() {
        if (mediaPlayer == null || state != 3) {
            return;
        }
        if (playWhenReady && hasAudioFocus() && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        } else if (!playWhenReady && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private boolean hasAudioFocus() {
        return audioAttributes == null || hasAudioFocus;
    }

    private void requestAudioFocus() {
        if (audioAttributes == null || hasAudioFocus) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        hasAudioFocus = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void abandonAudioFocus() {
        if (hasAudioFocus) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(focusListener);
            hasAudioFocus = false;
        }
    }

    /** Another app took the audio: playback pauses until play is asked for again. */
    private void onAudioFocusChange(int focusChange) {
        handler.post(() -> {
            if (focusChange < 0 && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                hasAudioFocus = false;
                f(false);
            }
        });
    }

    private void reportState() {
        if (state == reportedState && playWhenReady == reportedPlayWhenReady) {
            return;
        }
        reportedState = state;
        reportedPlayWhenReady = playWhenReady;
        for (n0.b_2 listener : listeners) {
            listener.f(playWhenReady, state);
        }
    }
}
