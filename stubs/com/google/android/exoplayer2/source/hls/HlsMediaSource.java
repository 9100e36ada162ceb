// Stand-in for com.google.android.exoplayer2.source.hls.HlsMediaSource: an .m3u8 playlist uri, opened
// through the factory's data source with the load error handling policy's retries, then streamed by
// android.media.MediaPlayer (which plays HLS itself). Factory fields: a_5 data source factory,
// g load error handling policy, i = a source was already created.
package com.google.android.exoplayer2.source.hls;

import a.h.a.c.f1.v;
import a.h.a.c.j1.h_2;
import a.h.a.c.j1.k_2;
import a.h.a.c.j1.p;

import android.net.Uri;

import java.io.IOException;
import java.io.InterruptedIOException;

public final class HlsMediaSource extends v {
    /** Data type handed to the policy: a playlist load. */
    private static final int DATA_TYPE_PLAYLIST = 4;

    public final Uri uri;
    public final h_2.a_2 dataSourceFactory;
    public final p loadErrorHandlingPolicy;

    public HlsMediaSource(Uri uri, h_2.a_2 dataSourceFactory, p loadErrorHandlingPolicy) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public h_2 open() throws IOException {
        for (int errorCount = 1; ; errorCount++) {
            long started = System.currentTimeMillis();
            try {
                h_2 dataSource = dataSourceFactory.a();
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

    public static final class Factory {
        public final h_2.a_2 a_5;
        public p g = new p();
        public boolean i;

        public Factory(h_2.a_2 dataSourceFactory) {
            this.a_5 = dataSourceFactory;
        }
    }
}
