// Stand-in for androidx.appcompat.app.AppCompatDelegate: one per AppCompatActivity, listed in `d` while
// the activity lives; b = applyDayNight sets the activity's night configuration from the default mode `c_4`.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AppCompatDelegate {
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;
    /** sDefaultNightMode (MODE_NIGHT_UNSPECIFIED until set) */
    public static int c_4 = -100;
    /** sActivityDelegates */
    public static final ArrayList<WeakReference<AppCompatDelegate>> d = new ArrayList<>();
    /** sActivityDelegatesLock */
    public static final Object e = new Object();

    private final Activity mActivity;
    private final WeakReference<AppCompatDelegate> mReference = new WeakReference<>(this);

    AppCompatDelegate(Activity activity) {
        mActivity = activity;
        synchronized (e) {
            d.add(mReference);
        }
    }

    void remove() {
        synchronized (e) {
            d.remove(mReference);
        }
    }

    /** applyDayNight: true when the configuration changed */
    public boolean b() {
        if (c_4 != MODE_NIGHT_NO && c_4 != MODE_NIGHT_YES) {
            return false;
        }
        int night = c_4 == MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        Resources resources = mActivity.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        if ((config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == night) {
            return false;
        }
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return true;
    }
}
