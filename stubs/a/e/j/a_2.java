// Stand-in for com.downloader.database.AppDbHelper (PRDownloader, obfuscated a.e.j.a_2): only created
// at start-up with the application context.
package a.e.j;

import android.content.Context;

public class a_2 {

    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }
}
