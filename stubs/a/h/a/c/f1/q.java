// Stand-in for com.google.android.exoplayer2.source.DefaultCompositeSequenceableLoaderFactory (obfuscated
// a.h.a.c.f1.q): android.media.MediaPlayer loads the HLS segments itself, so nothing is made here.
package a.h.a.c.f1;

public final class q {
}
