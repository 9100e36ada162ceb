// Stand-in for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy (obfuscated
// a.d.a.m.w.c.l): a_5 = FIT_CENTER, b = CENTER_OUTSIDE.
package a.d.a.m.w.c;

public class l {
    public static final l a_5 = new l();
    public static final l b = new l();
}
