// Stand-in for com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy (obfuscated
// a.h.a.c.j1.p): b = retry delay in ms for a failed load (-9223372036854775807 = do not retry),
// a = how many retries a load gets. Here a failed load is retried after 1 s per earlier error, at most 5 s,
// three times.
package a.h.a.c.j1;

import java.io.IOException;

public class p implements v {
    @Override
    public long b(int dataType, long loadDurationMs, IOException exception, int errorCount) {
        return Math.min((errorCount - 1) * 1000L, 5000L);
    }

    @Override
    public int a(int dataType) {
        return 3;
    }
}
