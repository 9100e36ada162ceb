// Stand-in for com.google.android.exoplayer2.util.Util (obfuscated a.h.a.c.k1.y): a = areEqual,
// a_5 = SDK_INT, e = DEVICE_DEBUG_INFO (device, model, manufacturer, SDK level).
package a.h.a.c.k1;

import android.os.Build;

import java.util.Objects;

public final class y {
    public static final int a_5 = Build.VERSION.SDK_INT;
    public static final String e = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + a_5;

    private y() {
    }

    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
