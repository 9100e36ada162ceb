package a.h.a.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.images.AppRequestManager;
import shared.helper.Analytics;

import java.io.IOException;
import java.util.Collection;

/**
 * The app's own statics under the names R8 merged them into: y0 = GlideApp.with, R/Q = the app
 * preferences, D/s0 = get/set a flag, t = missing permissions, O = local path of a picked Uri,
 * d0 = null or empty, g0 = useSavingDialog, v0 = a log call R8 emptied.
 */
public final class a_2 {

    private a_2() {
    }

    public static AppRequestManager y0(Context context) {
        return new AppRequestManager(a.d.a.c_2.get(context), null, null, context);
    }

    public static SharedPreferences R() {
        return Analytics.getPreferences();
    }

    public static SharedPreferences Q() {
        return Analytics.getPreferences();
    }

    public static boolean D(String key) {
        return Analytics.getFlag(key);
    }

    public static void s0(String key, boolean value) {
        Analytics.setFlag(key, value);
    }

    public static String[] t(Fragment fragment, String... permissions) {
        return Analytics.getMissingPermissions(fragment, permissions);
    }

    public static String O(Context context, Uri uri) throws IOException {
        return Analytics.getPathFromUri(context, uri);
    }

    public static boolean d0(Collection<?> collection) {
        return Analytics.isEmpty(collection);
    }

    public static boolean g0() {
        return Analytics.useSavingDialog();
    }

    public static void v0() {
    }
}
