// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (a.h.a.e.b.a.e.a_2):
// a_5 context, c options, d() the sign-in implementation (2 = the account chooser intent, see h_2),
// c() signOut, a task that completes at once.
package a.h.a.e.b.a.e;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a_2 {
    public final Context a_5;
    public final Object c;

    public a_2(Context context, GoogleSignInOptions options) {
        a_5 = context;
        c = options;
    }

    public int d() {
        return 2;
    }

    public a.h.a.e.j.h_2<Void> c() {
        a.h.a.e.j.d0<Void> task = new a.h.a.e.j.d0<>();
        task.o(null);
        return task;
    }
}
