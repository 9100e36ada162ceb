// Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (obfuscated a.h.a.c.f1.f0): the
// number of track groups of the prepared media, as handed to onTracksChanged.
package a.h.a.c.f1;

public final class f0 {
    public final int a;

    public f0(int length) {
        this.a = length;
    }
}
