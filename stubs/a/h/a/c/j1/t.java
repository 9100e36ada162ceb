// Stand-in for com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
// (obfuscated a.h.a.c.j1.t): the server answered with a non-2xx response code c.
package a.h.a.c.j1;

public final class t extends s {
    public final int c;

    public t(int responseCode, k_2 dataSpec) {
        super("Response code: " + responseCode, null, dataSpec);
        this.c = responseCode;
    }
}
