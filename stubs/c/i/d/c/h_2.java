// Stand-in for androidx.core.content.res.ResourcesCompat (obfuscated c.i.d.c.h_2): a(context, id)
// = getFont, the default typeface when the font cannot be loaded.
package c.i.d.c;

import android.content.Context;
import android.graphics.Typeface;

public class h_2 {
    public static Typeface a(Context context, int id) {
        try {
            return context.getResources().getFont(id);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }
}
