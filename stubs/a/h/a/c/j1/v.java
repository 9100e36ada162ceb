// Stand-in for com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy (obfuscated a.h.a.c.j1.v):
// b = retry delay in ms for a failed load (-9223372036854775807 = do not retry), a = how many retries a
// load gets.
package a.h.a.c.j1;

import java.io.IOException;

public interface v {
    long b(int dataType, long loadDurationMs, IOException exception, int errorCount);

    int a(int dataType);
}
