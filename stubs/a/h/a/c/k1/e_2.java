// Stand-in for com.google.android.exoplayer2.util.Clock (obfuscated a.h.a.c.k1.e_2): a = Clock.DEFAULT,
// the system clock, handed to the player and the analytics collector.
package a.h.a.c.k1;

public final class e_2 {
    public static final e_2 a = new e_2();
}
