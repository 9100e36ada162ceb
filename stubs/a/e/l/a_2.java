// Stand-in for com.downloader.httpclient.DefaultHttpClient (PRDownloader, obfuscated a.e.l.a_2): only
// handed to the settings holder at start-up; the app's downloads are its own code (app.download).
package a.e.l;

public class a_2 {
}
