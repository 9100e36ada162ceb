// Stand-in for com.google.android.exoplayer2.source.hls.HlsDataSourceFactory (obfuscated
// a.h.a.c.f1.j0.i_2): a = create a data source for the given data type (4 = a playlist).
package a.h.a.c.f1.j0;

import a.h.a.c.j1.h_2;

public interface i_2 {
    h_2 a(int dataType);
}
