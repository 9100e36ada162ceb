// Stand-in for com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException (obfuscated
// a.h.a.c.j1.s): opening or reading an http(s) source failed; a = the data spec.
package a.h.a.c.j1;

import java.io.IOException;

public class s extends IOException {
    public final k_2 a;

    public s(String message, IOException cause, k_2 dataSpec) {
        super(message, cause);
        this.a = dataSpec;
    }
}
