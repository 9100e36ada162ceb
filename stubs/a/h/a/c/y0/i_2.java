// Stand-in for com.google.android.exoplayer2.audio.AudioAttributes (obfuscated a.h.a.c.y0.i_2):
// a_5 content type, b flags, c usage, d allowed capture policy (android.media.AudioAttributes values);
// e caches the platform attributes built from them.
package a.h.a.c.y0;

import android.media.AudioAttributes;
import android.os.Build;

public final class i_2 {
    public final int a_5;
    public final int b;
    public final int c;
    public final int d;
    public AudioAttributes e;

    public i_2(int contentType, int flags, int usage, int allowedCapturePolicy, AudioAttributes platformAttributes) {
        this.a_5 = contentType;
        this.b = flags;
        this.c = usage;
        this.d = allowedCapturePolicy;
        this.e = platformAttributes;
    }

    public AudioAttributes a() {
        if (e == null) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder()
                    .setContentType(a_5).setFlags(b).setUsage(c);
            if (Build.VERSION.SDK_INT >= 29) {
                builder.setAllowedCapturePolicy(d);
            }
            e = builder.build();
        }
        return e;
    }
}
