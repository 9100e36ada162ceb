// Stand-in for com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory (obfuscated
// a.h.a.c.f1.j0.t.h_2): android.media.MediaPlayer parses the playlist itself, so nothing is parsed here.
package a.h.a.c.f1.j0.t;

public final class h_2 {
}
