// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (obfuscated a.h.a.c.u0): plays one media
// source at a time through android.media.MediaPlayer. a() playback state (1 idle, 2 buffering, 3 ready,
// 4 ended), f/n set/get play-when-ready, c seekTo, C current position ms, H prepare, p stop (true also
// forgets the position), B current window index, G application looper, F/A add/remove listener,
// J verifyApplicationThread, I updatePlayWhenReady (player command -1 = do not play; f(true) asks the
// audio focus manager o for one). Listeners (c.h) hear f onPlayerStateChanged, g onLoadingChanged,
// c onSeekProcessed and q onPlayerError on the looper. Fields: b renderers (none: a renderer is not
// rebuilt), c the ExoPlayerImpl (its playback thread f releases the MediaPlayer), g audio listeners,
// v audio attributes (given to the MediaPlayer), o audio focus manager, n becoming-noisy manager,
// p wake lock manager (a = stay awake), q/r surface and whether it is owned, x the prepared source,
// l bandwidth meter, m analytics collector, y_2 current cues, A priority task manager registered,
// B released. The release itself is the first commit's PlayerManager.releasePlayer.
package a.h.a.c;

import a.h.a.c.f1.v;
import a.h.a.c.j1.h_2;
import a.h.a.c.y0.i_2;
import a.h.a.c.y0.k_2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class u0 implements n0 {
    public final r0[] b = new r0[0];
    public final b0 c;
    public final CopyOnWriteArraySet<k_2> g = new CopyOnWriteArraySet<>();
    public final a.h.a.c.j1.m l;
    public final a.h.a.c.x0.a_2 m;
    public final q n;
    public final r o;
    public final WakeLockManager p = new WakeLockManager();
    public Surface q;
    public boolean r;
    public i_2 v;
    public v x;
    public List<?> y_2 = Collections.emptyList();
    public boolean A;
    public boolean B;
    private final Context context;
    private final Looper looper;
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

    public u0(Context context, y renderersFactory, a.h.a.c.h1.c_2 trackSelector, w loadControl,
            a.h.a.c.a1.f_2 drmSessionManager, a.h.a.c.j1.m bandwidthMeter, a.h.a.c.x0.a_2 analyticsCollector,
            a.h.a.c.k1.e_2 clock, Looper looper) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.looper = looper;
        this.l = bandwidthMeter;
        this.m = analyticsCollector;
        this.c = new b0(looper);
        this.n = new q(this.context);
        this.o = new r(this.context, c.e, this);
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

    public void J() {
        if (Looper.myLooper() != looper) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread.");
        }
    }

    @Override
    public void F(n0.b_2 listener) {
        c.h.addIfAbsent(new s.a_2(listener));
    }

    @Override
    public void A(n0.b_2 listener) {
        c.h.remove(new s.a_2(listener));
    }

    @Override
    public void f(boolean playWhenReady) {
        I(playWhenReady, playWhenReady ? o.b() : -1);
    }

    public void I(boolean playWhenReady, int playerCommand) {
        this.playWhenReady = playWhenReady && playerCommand != -1;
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
        for (s.a_2 holder : c.h) {
            holder.a.c();
        }
    }

    /** Opens the source (on a worker thread for http/https), then prepares MediaPlayer with it. */
    public void H(v mediaSource) {
        final int prepareId = ++generation;
        x = mediaSource;
        seeking = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        state = 2;
        reportState();
        for (s.a_2 holder : c.h) {
            holder.a.g(true);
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
            c.e.post(() -> {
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
            c.f.mediaPlayer = mediaPlayer;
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
            for (s.a_2 holder : c.h) {
                holder.a.g(false);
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
            if (v != null) {
                player.setAudioAttributes(v.a());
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
        for (s.a_2 holder : c.h) {
            holder.a.q(error);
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

    private void applyPlayWhenReady() {
        if (mediaPlayer == null || state != 3) {
            return;
        }
        if (playWhenReady && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        } else if (!playWhenReady && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private void reportState() {
        if (state == reportedState && playWhenReady == reportedPlayWhenReady) {
            return;
        }
        reportedState = state;
        reportedPlayWhenReady = playWhenReady;
        for (s.a_2 holder : c.h) {
            holder.a.f(playWhenReady, state);
        }
    }

    /** WakeLockManager: a = stay awake (the app holds no wake lock, so nothing else). */
    public static final class WakeLockManager {
        public boolean a;
    }
}
