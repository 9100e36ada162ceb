// Stand-in for com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker (obfuscated
// a.h.a.c.f1.j0.t.c_2): load = opens the playlist uri through a data source of the factory, retried as
// the load error handling policy says, and returns the opened source (android.media.MediaPlayer then
// streams the playlist itself).
package a.h.a.c.f1.j0.t;

import a.h.a.c.f1.j0.i_2;
import a.h.a.c.j1.k_2;
import a.h.a.c.j1.v;

import android.net.Uri;

import java.io.IOException;
import java.io.InterruptedIOException;

public final class c_2 {
    /** Data type handed to the factory and the policy: a playlist load. */
    private static final int DATA_TYPE_PLAYLIST = 4;

    public final i_2 dataSourceFactory;
    public final v loadErrorHandlingPolicy;

    public c_2(i_2 dataSourceFactory, v loadErrorHandlingPolicy, h_2 playlistParserFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
    }

    public a.h.a.c.j1.h_2 load(Uri uri) throws IOException {
        for (int errorCount = 1; ; errorCount++) {
            long started = System.currentTimeMillis();
            try {
                a.h.a.c.j1.h_2 dataSource = dataSourceFactory.a(DATA_TYPE_PLAYLIST);
                dataSource.a(new k_2(uri, 0L, 0L, -1L, null, 0));
                return dataSource;
            } catch (IOException e) {
                long delay = loadErrorHandlingPolicy.b(DATA_TYPE_PLAYLIST,
                        System.currentTimeMillis() - started, e, errorCount);
                if (delay == -9223372036854775807L || errorCount > loadErrorHandlingPolicy.a(DATA_TYPE_PLAYLIST)) {
                    throw e;
                }
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException interrupted) {
                    throw new InterruptedIOException();
                }
            }
        }
    }
}
