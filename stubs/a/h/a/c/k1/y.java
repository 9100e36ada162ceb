// Stand-in for com.google.android.exoplayer2.util.Util (obfuscated a.h.a.c.k1.y): a = areEqual.
package a.h.a.c.k1;

import java.util.Objects;

public final class y {
    private y() {
    }

    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
