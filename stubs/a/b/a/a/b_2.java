// Stand-in for com.android.installreferrer.api.InstallReferrerClientImpl (obfuscated a.b.a.a.b_2).
// There is no Play Store service here: startConnection answers FEATURE_NOT_SUPPORTED (2) at once.
// Fields: a_5 state (0 disconnected, 3 closed), b context, c_4 service, d service connection.
package a.b.a.a;

import android.content.Context;
import android.content.ServiceConnection;

public class b_2 extends a_2 {

    public int a_5;
    public final Context b;
    public Object c_4;
    public ServiceConnection d;

    public b_2(Context context) {
        b = context.getApplicationContext();
    }

    @Override
    public void c(c_2 listener) {
        a_5 = 0;
        listener.a(2);
    }

    @Override
    public d_2 a() {
        throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
    }
}
