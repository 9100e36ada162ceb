// Stand-in for com.google.android.exoplayer2.ExoPlayerImpl (obfuscated a.h.a.c.b0): e = the handler on the
// application looper that the player's events and callbacks go through, f = the playback thread,
// h = the listeners (BasePlayer.ListenerHolder s.a_2), u_2 = the playback state after the last reset.
// D = createMessage (for a renderer; the player holds none), F = getResetPlaybackInfo, here the state it
// resets to.
package a.h.a.c;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class b0 {
    public final Handler e;
    public final c0 f = new c0();
    public final CopyOnWriteArrayList<s.a_2> h = new CopyOnWriteArrayList<>();
    public int u_2 = 1;

    public b0(Looper looper) {
        this.e = new Handler(looper);
    }

    public p0 D(r0 target) {
        return new p0();
    }

    public int F(boolean resetPosition, boolean resetState, boolean clearPlaylist, int playbackState) {
        return playbackState;
    }
}
