// Stand-in for com.google.android.gms.common.api.ApiException (a.h.a.e.d.l.b_2): c is the status.
package a.h.a.e.d.l;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status c;

    public b_2(Status status) {
        super(status.d + ": sign-in failed");
        c = status;
    }
}
