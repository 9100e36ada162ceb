// Stand-in for com.google.android.exoplayer2.Renderer (obfuscated a.h.a.c.r0): t = getTrackType
// (1 audio). Renderers are not rebuilt, so the player holds none (u0.b is empty).
package a.h.a.c;

public interface r0 {
    int t();
}
