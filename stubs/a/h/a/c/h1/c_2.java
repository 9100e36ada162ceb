// Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector (obfuscated
// a.h.a.c.h1.c_2): android.media.MediaPlayer picks the track it plays, so nothing is selected here.
package a.h.a.c.h1;

public final class c_2 {
}
