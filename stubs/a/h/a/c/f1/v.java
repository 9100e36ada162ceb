// Stand-in for com.google.android.exoplayer2.source.MediaSource (obfuscated a.h.a.c.f1.v): the media a
// player prepares. getUri = what the player streams; open = opens the data once through the source's
// data source (may block on the network) and returns it, or fails with the IOException to report;
// g = removeEventListener (nothing listens to a source here).
package a.h.a.c.f1;

import a.h.a.c.j1.h_2;

import android.net.Uri;

import java.io.IOException;

public abstract class v {
    public abstract Uri getUri();

    public abstract h_2 open() throws IOException;

    public void g(a.h.a.c.x0.a_2 eventListener) {
    }
}
