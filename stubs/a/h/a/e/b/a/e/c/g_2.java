// Stand-in for the sign-in intent helper of Play services (a.h.a.e.b.a.e.c.g_2): a(context, options)
// builds the intent that opens the Google account chooser; a_5 is its logger.
package a.h.a.e.b.a.e.c;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class g_2 {
    public static final Logger a_5 = new Logger();

    public static Intent a(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(context.getPackageName());
        intent.putExtra("serverClientId", options.i);
        return intent;
    }

    public static final class Logger {
        public void a(String message) {
            Log.d("GoogleSignInCommon", message);
        }
    }
}
