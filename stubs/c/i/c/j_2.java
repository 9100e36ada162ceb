// Stand-in for androidx.core.app.NotificationCompat.Builder (obfuscated c.i.c.j_2): collects the
// fields the callers set and builds through android.app.Notification.Builder on the channel.
package c.i.c;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

public class j_2 {
    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;
    /** The notification under construction: icon and flags are read from it. */
    public Notification v = new Notification();
    /** mActions. */
    public ArrayList<h_2> b = new ArrayList<>();
    /** mColor. */
    public int q;
    /** mContentIntent. */
    public PendingIntent f;

    public j_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** setContentTitle. */
    public j_2 d(CharSequence title) {
        this.title = title;
        return this;
    }

    /** setContentText. */
    public j_2 c(CharSequence text) {
        this.text = text;
        return this;
    }

    /** setFlag. */
    public void e(int flag, boolean on) {
        v.flags = on ? v.flags | flag : v.flags & ~flag;
    }

    /** build. */
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(v.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(f)
                .setColor(q);
        for (h_2 action : b) {
            builder.addAction(new Notification.Action.Builder(action.icon, action.title, action.actionIntent).build());
        }
        Notification notification = builder.build();
        notification.flags |= v.flags;
        return notification;
    }
}
