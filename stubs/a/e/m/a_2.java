// Stand-in for com.downloader.internal.ComponentHolder (PRDownloader, obfuscated a.e.m.a_2): the
// shared settings: a read timeout, b connect timeout, c user agent, d http client, e database helper.
package a.e.m;

public class a_2 {

    public static final a_2 f = new a_2();

    public int a;
    public int b;
    public String c;
    public a.e.l.a_2 d;
    public a.e.j.a_2 e;
}
