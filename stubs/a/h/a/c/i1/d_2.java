// Stand-in for com.google.android.exoplayer2.util.Assertions (obfuscated a.h.a.c.i1.d_2):
// b = checkArgument, e = checkState.
package a.h.a.c.i1;

public final class d_2 {
    private d_2() {
    }

    public static void b(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void e(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
