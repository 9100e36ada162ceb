// Stand-in for MPAndroidChart's Utils (obfuscated a.g.a.a.k.i_2): d = convertDpToPixel.
package a.g.a.a.k;

import android.content.res.Resources;

public final class i_2 {
    private i_2() {
    }

    public static float d(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
