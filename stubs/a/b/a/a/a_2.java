// Stand-in for com.android.installreferrer.api.InstallReferrerClient (obfuscated a.b.a.a.a_2):
// c(listener) is startConnection, a() getInstallReferrer.
package a.b.a.a;

import android.os.RemoteException;

public abstract class a_2 {

    public abstract void c(c_2 listener);

    public abstract d_2 a() throws RemoteException;
}
