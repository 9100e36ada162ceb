// Stand-in for androidx.appcompat.content.res.AppCompatResources under its obfuscated name.
package c.b.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class a_2 extends AppCompatResources {
    /** getDrawable. */
    public static Drawable b(Context context, int resId) {
        return getDrawable(context, resId);
    }
}
