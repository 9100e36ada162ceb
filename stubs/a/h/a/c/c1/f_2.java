// Stand-in for com.google.android.exoplayer2.extractor.DefaultExtractorsFactory (obfuscated
// a.h.a.c.c1.f_2): the container formats are read by android.media.MediaPlayer, so this only marks
// a progressive source as "any supported container".
package a.h.a.c.c1;

public final class f_2 {
}
