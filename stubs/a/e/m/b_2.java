// Stand-in for com.downloader.internal.DownloadRequestQueue (PRDownloader, obfuscated a.e.m.b_2):
// a() is initialize(); this stand-in keeps no queue.
package a.e.m;

public class b_2 {

    public static void a() {
    }
}
