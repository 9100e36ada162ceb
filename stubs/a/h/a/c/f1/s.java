// Stand-in for com.google.android.exoplayer2.source.ExtractorMediaSource (obfuscated a.h.a.c.f1.s): a
// progressive file or http(s) stream read through the data source made by the given factory.
package a.h.a.c.f1;

import a.h.a.c.c1.f_2;
import a.h.a.c.j1.h_2;
import a.h.a.c.j1.k_2;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;

public class s extends v {
    public final Uri uri;
    public final h_2.a_2 dataSourceFactory;
    public final f_2 extractorsFactory;

    public s(Uri uri, h_2.a_2 dataSourceFactory, f_2 extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public h_2 open() throws IOException {
        h_2 dataSource = dataSourceFactory.a();
        dataSource.a(new k_2(uri, 0L, 0L, -1L, null, 0));
        return dataSource;
    }
}
