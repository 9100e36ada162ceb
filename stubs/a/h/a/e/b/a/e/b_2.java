// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult (a.h.a.e.b.a.e.b_2):
// c status, d the signed-in account or null.
package a.h.a.e.b.a.e;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2 {
    public final Status c;
    public final GoogleSignInAccount d;

    public b_2(GoogleSignInAccount account, Status status) {
        d = account;
        c = status;
    }
}
