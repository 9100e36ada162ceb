package shared.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.velbezo.common.HHSApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * App-wide flags in the default preferences, permission and settings helpers, and small checks.
 */
public final class Analytics {

    private Analytics() {
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(HHSApplication.instance);
    }

    /**
     * A stored flag such as "perm" (permission asked before) or "studio_add_help" (help shown).
     */
    public static boolean getFlag(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static void setFlag(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean isHelpShown(String key) {
        return getFlag(key);
    }

    /**
     * The permissions of the list the fragment's app does not hold yet.
     */
    public static String[] getMissingPermissions(Fragment fragment, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (fragment.getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    /**
     * Opens this app's page in the system settings, where the user can grant permissions.
     */
    public static Intent getAppSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Finished takes are converted into the library (SavingDialogFragment) rather than renamed in
     * place; a take cut off by the app being closed is kept for that conversion on the next start.
     */
    public static boolean useSavingDialog() {
        return true;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The local copy of a downloaded sound (stored under its URL when the download finished), else
     * the URL itself.
     */
    public static String normalizePath(String url) {
        return getPreferences().getString(url, url);
    }

    /**
     * A readable local path for a picked file: the path of a file Uri, else a copy of the content in
     * the cache folder under its display name.
     */
    public static String getPathFromUri(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = uri.getLastPathSegment();
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        }
        File copy = new File(new File(context.getCacheDir(), "picked"), new File(name).getName());
        copy.getParentFile().mkdirs();
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy.getAbsolutePath();
    }

    /**
     * Signed in when the session (the api token) is set.
     */
    public static boolean isLoggedIn(Object session) {
        return session != null;
    }

    /**
     * 1 when signed in, 0 otherwise (home then shows only its progress view).
     */
    public static int getSessionStatus(Object session) {
        return isLoggedIn(session) ? 1 : 0;
    }
}
