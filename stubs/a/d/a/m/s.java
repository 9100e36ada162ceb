// Stand-in for com.bumptech.glide.load.Transformation (obfuscated a.d.a.m.s): changes a loaded bitmap
// for a target of the given size (0 when the size is not known).
package a.d.a.m;

import android.graphics.Bitmap;

public interface s {
    Bitmap transform(Bitmap source, int width, int height);
}
