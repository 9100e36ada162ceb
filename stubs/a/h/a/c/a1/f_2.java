// Stand-in for com.google.android.exoplayer2.drm.DrmSessionManager (obfuscated a.h.a.c.a1.f_2): the app
// plays no protected media, so none is ever made (null is passed where one is taken).
package a.h.a.c.a1;

public final class f_2 {
}
