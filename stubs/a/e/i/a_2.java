// Stand-in for com.downloader.core.Core (PRDownloader, obfuscated a.e.i.a_2): a() is getInstance(),
// field a its executor supplier.
package a.e.i;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public final b_2 a = new b_2();

    public static a_2 a() {
        return INSTANCE;
    }
}
