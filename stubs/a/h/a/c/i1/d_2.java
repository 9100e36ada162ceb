// Stand-in for com.google.android.exoplayer2.util.Assertions (obfuscated a.h.a.c.i1.d_2):
// b = checkArgument, c = checkArgument with a message, e = checkState.
package a.h.a.c.i1;

public final class d_2 {
    private d_2() {
    }

    public static void b(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void c(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void e(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
