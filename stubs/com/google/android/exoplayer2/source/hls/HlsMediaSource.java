// Stand-in for com.google.android.exoplayer2.source.hls.HlsMediaSource: an .m3u8 playlist uri, opened
// through the playlist tracker (its data source factory, with the load error handling policy's retries),
// then streamed by android.media.MediaPlayer (which plays HLS itself). The other constructor arguments
// (extractor, loader and DRM factories, chunkless preparation, metadata type, session keys, tag and the
// last, always null) change nothing here. Factory fields: a_5 data source factory, b extractor factory,
// c playlist parser factory, e composite sequenceable loader factory, f DRM session manager (none),
// g load error handling policy, h metadata type (1 ID3), i = a source was already created.
package com.google.android.exoplayer2.source.hls;

import a.h.a.c.a1.f_2;
import a.h.a.c.f1.j0.i_2;
import a.h.a.c.f1.j0.j_2;
import a.h.a.c.f1.j0.t.c_2;
import a.h.a.c.f1.j0.t.h_2;
import a.h.a.c.f1.q;
import a.h.a.c.f1.v;
import a.h.a.c.j1.p;

import android.net.Uri;

import java.io.IOException;

public final class HlsMediaSource extends v {
    public final Uri uri;
    public final c_2 playlistTracker;

    public HlsMediaSource(Uri uri, i_2 dataSourceFactory, j_2 extractorFactory, q compositeSequenceableLoaderFactory,
            f_2 drmSessionManager, a.h.a.c.j1.v loadErrorHandlingPolicy, c_2 playlistTracker,
            boolean allowChunklessPreparation, int metadataType, boolean useSessionKeys, Object tag, Object unused) {
        this.uri = uri;
        this.playlistTracker = playlistTracker;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public a.h.a.c.j1.h_2 open() throws IOException {
        return playlistTracker.load(uri);
    }

    public static final class Factory {
        public final i_2 a_5;
        public j_2 b = new j_2();
        public h_2 c = new h_2();
        public q e = new q();
        public f_2 f;
        public a.h.a.c.j1.v g = new p();
        public int h = 1;
        public boolean i;

        public Factory(a.h.a.c.j1.h_2.a_2 dataSourceFactory) {
            this.a_5 = dataType -> dataSourceFactory.a();
        }
    }
}
