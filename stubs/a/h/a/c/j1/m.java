// Stand-in for com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (obfuscated a.h.a.c.j1.m):
// s = the shared instance, n = initial bitrate estimates by country (none here); b = removeEventListener.
// android.media.MediaPlayer picks its own bitrates, so nothing is measured. a_2 = its Builder: a_5 context,
// b initial bitrate estimates by network type, c sliding window max weight, d clock,
// e reset on network type change.
package a.h.a.c.j1;

import a.h.a.c.k1.e_2;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public final class m {
    public static final Map<String, int[]> n = Collections.emptyMap();
    public static m s;

    public m(Context context, Map<Integer, Long> initialBitrateEstimates, int maxWeight, e_2 clock,
            boolean resetOnNetworkTypeChange) {
    }

    public void b(a.h.a.c.x0.a_2 eventListener) {
    }

    public static final class a_2 {
        public final Context a_5;
        public final Map<Integer, Long> b = Collections.emptyMap();
        public final int c = 2000;
        public final e_2 d = e_2.a;
        public final boolean e = true;

        public a_2(Context context) {
            this.a_5 = context;
        }
    }
}
