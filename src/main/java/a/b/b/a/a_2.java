package a.b.b.a;

import android.util.Log;
import android.view.Window;

import app.util.StringUtils;

/**
 * The app's own text and window helpers under the names R8 outlined them into: o = transparent
 * window background, e = join three strings, j = new StringBuilder, s = append and log.
 */
public final class a_2 {

    private a_2() {
    }

    public static void o(int color, Window window) {
        StringUtils.setWindowBackground(color, window);
    }

    public static String e(String first, String second, String third) {
        return StringUtils.join(first, second, third);
    }

    public static StringBuilder j(String start) {
        return StringUtils.newBuilder(start);
    }

    public static void s(StringBuilder builder, String text, String tag) {
        Log.d(tag, builder.append(text).toString());
    }
}
