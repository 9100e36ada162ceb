// Stand-in for com.google.android.exoplayer2.audio.AudioListener (obfuscated a.h.a.c.y0.k_2):
// k = onAudioAttributesChanged.
package a.h.a.c.y0;

public interface k_2 {
    void k(i_2 audioAttributes);
}
