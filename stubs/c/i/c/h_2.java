// Stand-in for androidx.core.app.NotificationCompat.Action (obfuscated c.i.c.h_2).
package c.i.c;

import android.app.PendingIntent;

public class h_2 {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;

    public h_2(int icon, CharSequence title, PendingIntent actionIntent) {
        this.icon = icon;
        this.title = title;
        this.actionIntent = actionIntent;
    }
}
