package app.util;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Small text and view helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return newBuilder(start);
    }

    public static String join(String... parts) {
        return String.join("", parts);
    }

    public static String concat(String start, Object end) {
        return join(start, String.valueOf(end));
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * Fills the window's background with the colour; 0 makes it transparent, so only the dialog's
     * own rounded layout shows.
     */
    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void applyWindowStyle(int color, Window window) {
        setWindowBackground(color, window);
    }
}
