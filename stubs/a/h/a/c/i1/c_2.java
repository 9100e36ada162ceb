// Stand-in for com.google.android.exoplayer2.ui.PlayerNotificationManager (obfuscated a.h.a.c.i1.c_2):
// while a player is set (r) it posts one media notification on the given channel through
// android.app.NotificationManager: title, text, content intent and large icon from the description
// adapter (d_2), a play/pause action, the small icon E, the visibility F and the media session token w;
// ongoing while the player is buffering or playing. The app's custom action receiver (c_3) adds none.
// b() = invalidate, c() = start or update, f(boolean) = stop (cancel); i = the listener it puts on the
// player; v = notification listener (f_2); f = handler whose message 1 (arg1 = notification tag,
// obj = Bitmap) brings a late large icon for b_2 (BitmapCallback). A, B (rewind / fast-forward ms),
// C and the switches x, y_2, H, z are kept as set; they add no buttons here.
package a.h.a.c.i1;

import a.h.a.c.n0;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;

public class c_2 {
    private static final String ACTION_PLAY = "com.google.android.exoplayer.play";
    private static final String ACTION_PAUSE = "com.google.android.exoplayer.pause";
    private static int nextInstanceId;

    public final Context context;
    public final String channelId;
    public final int notificationId;
    public final d_2 adapter;
    public final Handler f;
    public final n0.b_2 i;
    public n0 r;
    public f_2 v;
    public MediaSessionCompat.Token w;
    public int E;
    public int F;
    public int C;
    public long A;
    public long B;
    public boolean x;
    public boolean y_2;
    public boolean H;
    public boolean z;

    private final int instanceId;
    private final BroadcastReceiver actionReceiver;
    private boolean receiverRegistered;
    private boolean posted;
    private int currentTag;

    public c_2(Context context, String channelId, int notificationId, d_2 adapter, c_3 customActionReceiver) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.adapter = adapter;
        this.instanceId = nextInstanceId++;
        this.f = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1 && r != null && posted && msg.arg1 == currentTag) {
                post((Bitmap) msg.obj);
            }
            return true;
        });
        this.i = new n0.b_2() {
            @Override
            public void f(boolean playWhenReady, int playbackState) {
                b();
            }
        };
        this.actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                n0 player = r;
                if (player == null || intent.getIntExtra("EXTRA_INSTANCE_ID", instanceId) != instanceId) {
                    return;
                }
                String action = intent.getAction();
                if (ACTION_PLAY.equals(action)) {
                    player.f(true);
                } else if (ACTION_PAUSE.equals(action)) {
                    player.f(false);
                }
            }
        };
    }

    /** Brings the posted notification up to date; nothing while no player is set. */
    public void b() {
        if (r != null) {
            c();
        }
    }

    /** Posts (or reposts) the notification for the current player. */
    public void c() {
        if (r == null) {
            return;
        }
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_PLAY);
            filter.addAction(ACTION_PAUSE);
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(actionReceiver, filter);
            }
            receiverRegistered = true;
        }
        currentTag++;
        post(adapter.getCurrentLargeIcon(r, new b_2(currentTag)));
    }

    /** Cancels the notification; the listener hears it was cancelled. */
    public void f(boolean dismissedByUser) {
        if (receiverRegistered) {
            context.unregisterReceiver(actionReceiver);
            receiverRegistered = false;
        }
        f.removeMessages(1);
        if (posted) {
            posted = false;
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
            if (v != null) {
                v.onNotificationCancelled(notificationId);
            }
        }
    }

    private void post(Bitmap largeIcon) {
        n0 player = r;
        int state = player.a();
        boolean playing = player.n() && (state == 2 || state == 3);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setSmallIcon(E)
                .setVisibility(F)
                .setContentTitle(adapter.getCurrentContentTitle(player))
                .setContentText(adapter.getCurrentContentText(player))
                .setContentIntent(adapter.createCurrentContentIntent(player))
                .setLargeIcon(largeIcon)
                .setOngoing(playing)
                .setShowWhen(false);
        String action = playing ? ACTION_PAUSE : ACTION_PLAY;
        builder.addAction(new Notification.Action(
                playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                playing ? "Pause" : "Play", broadcast(action)));
        Notification.MediaStyle style = new Notification.MediaStyle().setShowActionsInCompactView(0);
        if (w != null) {
            style.setMediaSession(w.a);
        }
        builder.setStyle(style);
        Notification notification = builder.build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
        posted = true;
        if (v != null) {
            v.onNotificationPosted(notificationId, notification, playing);
        }
    }

    private PendingIntent broadcast(String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtra("EXTRA_INSTANCE_ID", instanceId);
        return PendingIntent.getBroadcast(context, instanceId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** BitmapCallback: a = the tag of the notification the icon is for. */
    public final class b_2 {
        public final int a;

        public b_2(int notificationTag) {
            this.a = notificationTag;
        }

        public c_2 getManager() {
            return c_2.this;
        }
    }

    /** CustomActionReceiver. */
    public interface c_3 {
    }

    /** MediaDescriptionAdapter. */
    public interface d_2 {
        String getCurrentContentTitle(n0 player);

        PendingIntent createCurrentContentIntent(n0 player);

        String getCurrentContentText(n0 player);

        Bitmap getCurrentLargeIcon(n0 player, b_2 callback);
    }

    /** NotificationListener. */
    public interface f_2 {
        void onNotificationPosted(int notificationId, Notification notification, boolean ongoing);

        void onNotificationCancelled(int notificationId);
    }
}
