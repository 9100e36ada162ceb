// Stand-in for com.google.android.exoplayer2.analytics.AnalyticsCollector (obfuscated a.h.a.c.x0.a_2):
// the app registers no analytics listener, so nothing is collected.
package a.h.a.c.x0;

import a.h.a.c.k1.e_2;

public final class a_2 {
    public a_2(e_2 clock) {
    }
}
