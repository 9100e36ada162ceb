// Stand-in for com.google.android.exoplayer2.DefaultLoadControl (obfuscated a.h.a.c.w): buffering is
// android.media.MediaPlayer's own, so there is nothing to control.
package a.h.a.c;

public final class w {
}
