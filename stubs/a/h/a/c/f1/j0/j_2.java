// Stand-in for com.google.android.exoplayer2.source.hls.HlsExtractorFactory (obfuscated a.h.a.c.f1.j0.j_2):
// android.media.MediaPlayer reads the HLS segments itself, so nothing is extracted here.
package a.h.a.c.f1.j0;

public final class j_2 {
}
