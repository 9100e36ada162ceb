// Stand-in for the install referrer library's InstallReferrerCommons (obfuscated c.t.f_2): v is
// logVerbose.
package c.t;

import android.util.Log;

public final class f_2 {

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }
}
