// Stand-in for com.bumptech.glide.load.resource.bitmap.RoundedCorners (obfuscated a.d.a.m.w.c.y): draws
// the bitmap with corners of the given radius in pixels.
package a.d.a.m.w.c;

import a.d.a.m.s;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class y implements s {
    public final int radius;

    public y(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }
}
