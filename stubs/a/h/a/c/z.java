// Stand-in for com.google.android.exoplayer2.ExoPlaybackException (obfuscated a.h.a.c.z): c = type
// (0 source, 1 renderer, 2 unexpected), g = the cause (an IOException for type 0).
package a.h.a.c;

public final class z extends Exception {
    public final int c;
    public final Throwable g;

    public z(int type, Throwable cause) {
        super(cause);
        this.c = type;
        this.g = cause;
    }
}
