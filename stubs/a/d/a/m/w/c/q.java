// Stand-in for com.bumptech.glide.load.resource.bitmap.FitCenter (obfuscated a.d.a.m.w.c.q): scales the
// bitmap to fit inside the target, keeping its proportions.
package a.d.a.m.w.c;

import a.d.a.m.s;

import android.graphics.Bitmap;

public class q implements s {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        if (width <= 0 || height <= 0) {
            return source;
        }
        float scale = Math.min(width / (float) source.getWidth(), height / (float) source.getHeight());
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
    }
}
