// Stand-in for com.bumptech.glide.load.resource.bitmap.CenterCrop (obfuscated a.d.a.m.w.c.j_2): scales
// the bitmap to cover the target and crops the middle.
package a.d.a.m.w.c;

import a.d.a.m.s;

import android.graphics.Bitmap;

public class j_2 implements s {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        if (width <= 0 || height <= 0) {
            return source;
        }
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, Math.max(1, cropWidth), Math.max(1, cropHeight));
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
