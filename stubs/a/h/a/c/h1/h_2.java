// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelectionArray (obfuscated
// a.h.a.c.h1.h_2): a = the number of selections, as handed to onTracksChanged.
package a.h.a.c.h1;

public final class h_2 {
    public final int a;

    public h_2(int length) {
        this.a = length;
    }
}
