// Stand-in for com.android.installreferrer.api.ReferrerDetails (obfuscated a.b.a.a.d_2): the answer
// bundle is field a.
package a.b.a.a;

import android.os.Bundle;

public class d_2 {

    public final Bundle a;

    public d_2(Bundle bundle) {
        a = bundle;
    }
}
