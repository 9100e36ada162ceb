// Stand-in for com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator (obfuscated
// a.h.a.c.b1.a.b_2): the queue navigator whose subclass gives the description (b) of a window.
package a.h.a.c.b1.a;

import android.support.v4.media.session.MediaSessionCompat;

public abstract class b_2 implements a_2.g_2 {
    public final MediaSessionCompat mediaSession;

    public b_2(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }
}
