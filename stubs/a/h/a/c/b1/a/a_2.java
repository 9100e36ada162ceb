// Stand-in for com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector (obfuscated
// a.h.a.c.b1.a.a_2): keeps the media session's metadata and playback state in line with the player j.
// a = the session, b = its looper, c = the listener it puts on the player, d = command receivers (the
// queue navigator joins them), k = queue navigator (g_2: b = media description for a window);
// c() = invalidate metadata, d() = invalidate playback state.
package a.h.a.c.b1.a;

import a.h.a.c.n0;

import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;

public class a_2 {
    public final MediaSessionCompat a;
    public final Looper b;
    public final n0.b_2 c;
    public final ArrayList<Object> d = new ArrayList<>();
    public n0 j;
    public g_2 k;

    public a_2(MediaSessionCompat mediaSession) {
        this.a = mediaSession;
        Looper looper = Looper.myLooper();
        this.b = looper == null ? Looper.getMainLooper() : looper;
        this.c = new n0.b_2() {
            private int lastState;

            @Override
            public void f(boolean playWhenReady, int playbackState) {
                d();
                // Media that just became ready may be a new item: refresh the metadata too.
                if (playbackState == 3 && lastState != 3) {
                    a_2.this.c();
                }
                lastState = playbackState;
            }

            @Override
            public void c() {
                d();
            }
        };
    }

    /** Metadata from the navigator's description; none while no media is loaded (state 1). */
    public void c() {
        if (j == null || k == null || j.a() == 1) {
            a.getSession().setMetadata(null);
            return;
        }
        MediaDescriptionCompat description = k.b(j, j.B());
        MediaMetadata.Builder builder = new MediaMetadata.Builder();
        Bundle extras = description.extras;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof CharSequence) {
                    builder.putText(key, (CharSequence) value);
                }
            }
        }
        if (description.iconBitmap != null) {
            builder.putBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON, description.iconBitmap);
        }
        a.getSession().setMetadata(builder.build());
    }

    public void d() {
        int state = PlaybackState.STATE_NONE;
        long position = 0;
        if (j != null) {
            position = j.C();
            switch (j.a()) {
                case 2:
                    state = PlaybackState.STATE_BUFFERING;
                    break;
                case 3:
                    state = j.n() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
                    break;
                case 4:
                    state = PlaybackState.STATE_STOPPED;
                    break;
                default:
                    break;
            }
        }
        a.getSession().setPlaybackState(new PlaybackState.Builder()
                .setState(state, position, state == PlaybackState.STATE_PLAYING ? 1f : 0f)
                .setActions(PlaybackState.ACTION_PLAY_PAUSE)
                .build());
    }

    public interface g_2 {
        MediaDescriptionCompat b(n0 player, int windowIndex);
    }
}
