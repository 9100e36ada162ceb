// Stand-in for com.android.installreferrer.api.InstallReferrerStateListener (obfuscated a.b.a.a.c_2):
// a(code) is onInstallReferrerSetupFinished, b() onInstallReferrerServiceDisconnected.
package a.b.a.a;

public interface c_2 {

    void a(int responseCode);

    void b();
}
