package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velbezo.common.HHSApplication;
import com.velbezo.edit.activity.WaveEditActivity;
import com.velbezo.library.activity.AddFromLibraryActivity;

import java.io.File;
import java.util.Locale;
import java.util.Random;

/**
 * UI and system helpers shared by the screens. Durations are in milliseconds unless named otherwise.
 */
public final class AppUtils {

    // Root of the app's recordings, looked up once; resetStorage forgets it.
    private static File storageRoot;

    private AppUtils() {
    }

    /**
     * Shows a short toast with the given background drawable behind the text.
     */
    public static void showToast(Context context, String message, int background) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundResource(background);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding * 2, padding, padding * 2, padding);
        Toast toast = new Toast(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(String message, Activity activity, int background) {
        showToast(activity, message, background);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) HHSApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isInternetAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    /**
     * Playback is refused while the microphone is recording.
     */
    public static boolean isPlaybackBlocked(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && !audioManager.getActiveRecordingConfigurations().isEmpty();
    }

    public static boolean isProcessing(Context context) {
        return isPlaybackBlocked(context);
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void handleClick(View view, Activity activity) {
        hideKeyboard(view, activity);
    }

    public static void copyToClipboard(String label, String text) {
        ClipboardManager manager = (ClipboardManager) HHSApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static void share(Context context, String title, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * A number from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        return min + new Random().nextInt(max - min + 1);
    }

    /**
     * The folder of the app's recordings, created when missing. Fresh takes (true) go to its "takes"
     * subfolder, so converting a take into the library never writes over its own input.
     */
    public static String getRecordingsDir(Context context, boolean takes) {
        File dir = new File(getStorageDirectory(context, true), takes ? "takes" : "");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The app's storage directory, which holds the library's recordings and the takes folder: on
     * external storage when external and there is one, else in the app's files.
     */
    public static String getStorageDirectory(Context context, boolean external) {
        if (storageRoot == null) {
            File base = external ? context.getExternalFilesDir(null) : null;
            storageRoot = new File(base != null ? base : context.getFilesDir(), "recordings");
        }
        storageRoot.mkdirs();
        return storageRoot.getAbsolutePath();
    }

    public static void resetStorage() {
        storageRoot = null;
    }

    /**
     * Deletes the studio's work files (mixes and edits in the cache "edit" folder).
     */
    public static void resetStudio() {
        File[] files = new File(HHSApplication.instance.getCacheDir(), "edit").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Opens the audio editor on a file for a result; the code also travels as "request_code".
     */
    public static void openEditor(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, WaveEditActivity.class);
        intent.putExtra("file name", path);
        intent.putExtra("request_code", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openFile(Activity activity, String path, int requestCode) {
        openEditor(activity, path, requestCode);
    }

    /**
     * Opens the library to pick a recording for a result (returned as "pick_file"). The request code
     * chooses the list; currentPath is the background file already in use, if any.
     */
    public static void pickFile(Activity activity, int requestCode, String currentPath) {
        Intent intent = new Intent(activity, AddFromLibraryActivity.class);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("bg_file", currentPath);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the system picker for an audio file; the result holds its Uri.
     */
    public static void pickFile(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * "m:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return formatTime(seconds);
    }

    public static String formatLength(long millis) {
        return formatDuration(millis);
    }

    public static String formatTime(long seconds) {
        long hours = seconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Plain seconds with two decimals, e.g. 12350 -> "12.35"; the editor parses it back.
     */
    public static String formatSeconds(long millis) {
        return String.format(Locale.US, "%.2f", millis / 1000.0);
    }

    /**
     * The file's size, e.g. "820 KB" or "3.4 MB".
     */
    public static String formatFileSize(String path) {
        long bytes = new File(path).length();
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%d KB", (bytes + 1023) / 1024);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
    }
}
