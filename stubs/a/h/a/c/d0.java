// Stand-in for com.google.android.exoplayer2.ExoPlayerLibraryInfo (obfuscated a.h.a.c.d0): a = the
// registered library modules, b = their names as logged on release.
package a.h.a.c;

import java.util.HashSet;

public final class d0 {
    public static final HashSet<String> a = new HashSet<>();
    public static String b = "goog.exo.core";

    private d0() {
    }
}
