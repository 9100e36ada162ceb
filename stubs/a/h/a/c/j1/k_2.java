// Stand-in for com.google.android.exoplayer2.upstream.DataSpec (obfuscated a.h.a.c.j1.k_2): a = uri,
// b absolute stream position, c position, d length (-1 unbounded), e cache key, f flags.
package a.h.a.c.j1;

import android.net.Uri;

public final class k_2 {
    public final Uri a;
    public final long b;
    public final long c;
    public final long d;
    public final String e;
    public final int f;

    public k_2(Uri uri, long absoluteStreamPosition, long position, long length, String key, int flags) {
        this.a = uri;
        this.b = absoluteStreamPosition;
        this.c = position;
        this.d = length;
        this.e = key;
        this.f = flags;
    }
}
