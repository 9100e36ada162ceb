/*
 * Android service that presents playback of PlayerManager's shared player through a media
 * notification and a media session. The constructor creates the "play" channel on API 26 and
 * above, then builds MediaNotificationManager. That manager uses the same channel id, sets up a
 * session with a queue navigator that describes the current recording, and applies fixed
 * notification settings. onStartCommand attaches the player through setPlayer when a recording is
 * current; otherwise it detaches the player and stops the service, and onTaskRemoved and onDestroy
 * also detach. setPlayer links the player to the session connector and the notification, then
 * either schedules stopRunnable through rescheduleStop or cancels it. The title, subtitle and
 * artwork all come from the current recording, and the artwork bitmap and its URL are cached in
 * shared fields.
 */
package com.velbezo.exoplayer;

import a.d.a.h_2;
import a.h.a.c.b1.a.a_2;
import a.h.a.c.k1.y;
import a.h.a.c.n0;
import a.h.a.c.u0;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import app.player.PlayerManager;
import app.player.PlayerServiceTask;
import app.player.RecordingImageTarget;
import app.player.ServiceImageTarget;

import com.velbezo.R;
import com.velbezo.activity.HomeActivity;
import com.velbezo.common.HHSApplication;
import com.velbezo.common.model.HHSMedia;
import com.velbezo.record.database.Recording;

import java.util.Iterator;
import java.util.Objects;

public class HHSPlayerService extends Service {
    /**
     * The tag is PlayerManager's class name plus a suffix, so this service logs under the player
     * manager's name.
     */
    public static final String LOG_TAG = PlayerManager.class.getName() + " callback :";

    /**
     * Because the handler is bound to the application's main looper, stopRunnable runs on the main
     * thread whichever thread calls rescheduleStop.
     */
    public Handler handler = new Handler(HHSApplication.instance.getMainLooper());
    public Runnable stopRunnable;
    public MediaNotificationManager notificationManager;

    /**
     * artwork and artworkUrl form a one-entry cache shared by getMediaArtwork and
     * getCurrentLargeIcon; artworkUrl starts as an empty string so the first equals check works
     * before any URL is stored.
     */
    public Bitmap artwork;
    public a_2 mediaSessionConnector;
    /**
     * PlayerEventListener keeps isPlaying in step with playWhenReady; rescheduleStop acts only
     * when both isPlaying and isReady are true.
     */
    public boolean isPlaying;
    public boolean isReady;
    public String artworkUrl = "";

    public PlayerEventListener playerListener;

    public HHSPlayerService() {
        this.stopRunnable = new PlayerServiceTask(this);
        this.playerListener = new PlayerEventListener();
        Log.d(LOG_TAG, "HHPlayerNotificationManagerService() ");
        // The channel is created before MediaNotificationManager below, which is given the same
        // "play" id.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel playChannel = new NotificationChannel("play", "Play", 2);
            playChannel.setLockscreenVisibility(1);
            Object systemService = HHSApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            Objects.requireNonNull(systemService);
            ((NotificationManager)systemService).createNotificationChannel(playChannel);
        }

        this.notificationManager = new MediaNotificationManager(HHSApplication.instance, new DefaultDescriptionAdapter(), new CustomActionFactory());

    }


    public class MediaNotificationManager extends a.h.a.c.i1.c_2 {

        @SuppressLint("WrongConstant")
        public MediaNotificationManager(Context context, a.h.a.c.i1.c_2.d_2 adapter, a.h.a.c.i1.c_2.c_3 customActionReceiver) {
            super(context, "play", 2, adapter, customActionReceiver);

            try {
                String PACKAGE_NAME = context.getString(R.string.app_name);
                MediaSessionCompat mediaSession = new MediaSessionCompat(context, PACKAGE_NAME);
                // Activate the session and notify its active-change listeners
                mediaSession.a_5.c(true);
                MediaSessionCompat mediaSessionCompat = mediaSession;
                Iterator iterator = mediaSessionCompat.c_4.iterator();

                // The loop calls the session's listeners one by one; only when the iterator is
                // exhausted does it build the connector and the queue navigator, and then it
                // breaks out.
                while(true) {
                    if (!iterator.hasNext()) {
                        mediaSessionConnector = new a_2(mediaSession);
                        // Given a player and a window index, this fetches artwork for the current
                        // recording if needed and returns the title and subtitle under the
                        // standard metadata keys; artwork can be null while a new URL loads,
                        // because getMediaArtwork clears it.
                        a.h.a.c.b1.a.b_2 queueNavigator = new a.h.a.c.b1.a.b_2(mediaSession) {
                            @Override
                            public MediaDescriptionCompat b(n0 player, int windowIndex) {
                                HHSMedia media = PlayerManager.getInstance().getCurrentRecording();
                                if (media != null) {
                                    getMediaArtwork(media.getImgUrl());
                                }

                                Bundle extras = new Bundle();
                                String str1 = getMediaTitle();
                                Log.d("VelbeZo  :", "title =" + str1);
                                extras.putString("android.media.metadata.TITLE", str1);
                                String str = getMediaSubTitle();
                                Log.d("VelbeZo  :", "subtitle =" + str);
                                extras.putString("android.media.metadata.ARTIST", str);
                                return new MediaDescriptionCompat(null, null, null, null, artwork, null, extras, null);
                            }
                        };

                        // Replace the connector's queue navigator with the one above
                        a_2.g_2 currentNavigator = mediaSessionConnector.k;
                        // Nothing changes when this navigator is already set; otherwise the old
                        // one is removed from the connector's collection, and the new one is added
                        // only if it is not already there, so it is never added twice.
                        if (currentNavigator != queueNavigator) {
                            if (currentNavigator != null) {
                                mediaSessionConnector.d.remove(currentNavigator);
                            }
                            mediaSessionConnector.k = queueNavigator;
                            if (!mediaSessionConnector.d.contains(queueNavigator)) {
                                mediaSessionConnector.d.add(queueNavigator);
                            }
                        }


                        MediaSessionCompat.Token token = mediaSession.a_5.e();
                        // The token is stored and b() is called only when it differs from the
                        // token already held.
                        if (!y.a(w, token)) {
                            w = token;
                            b();
                        }

                        break;
                    }

                    MediaSessionCompat.e_2 callback = (MediaSessionCompat.e_2)iterator.next();
                    callback.a();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Each setting below is written, and b() called, only when it differs from the current
            // value, so settings that already match cause no extra call.
            if (E != R.drawable.ic_app_noti) {
                E = R.drawable.ic_app_noti;
                b();
            }

            if (F != 1) {
                F = 1;
                b();
            }

            if (x) {
                x = false;
                b();
            }

            if (B != 0L) {
                B = 0L;
                b();
            }

            if (A != 0L) {
                A = 0L;
                b();
            }

            if (y_2) {
                y_2 = false;
                b();
            }

            if (C != 1) {
                C = 1;
                b();
            }

            if (H) {
                H = false;
                b();
            }

            if (z) {
                z = false;
                b();
            }

            // EmptyNotificationListener, installed here, moves the service into and out of the
            // foreground as the notification changes.
            v = new EmptyNotificationListener();

        }

        /**
         * Lets code that holds only the manager reach the service that owns it.
         */
        public HHSPlayerService getService() {
            return HHSPlayerService.this;
        }
    }

    /**
     * Only one player is attached at a time: the previous one is detached from the session
     * connector and from the notification before the new one takes its place, and passing null
     * detaches it from both.
     */
    public final void setPlayer(n0 player) {
        // Attach the player to the media session
        a_2 connector = mediaSessionConnector;
        // This part is skipped when the media session could not be set up in the manager's
        // constructor.
        if(connector != null) {
            a.h.a.c.i1.d_2.b(player == null || ((u0) player).G() == connector.b);
            n0 previousPlayer = connector.j;
            if (previousPlayer != null) {
                previousPlayer.A(connector.c);
            }
            connector.j = player;
            if (player != null) {
                ((u0) player).F(connector.c);
            }
            connector.d();
            connector.c();
        }

        // Attach the player to the notification
        a.h.a.c.i1.d_2.e(Looper.myLooper() == Looper.getMainLooper());
        a.h.a.c.i1.d_2.b(player == null || ((u0) player).G() == Looper.getMainLooper());
        n0 currentPlayer = notificationManager.r;
        // Calling again with the same player leaves the notification untouched.
        if (currentPlayer != player) {
            if (currentPlayer != null) {
                currentPlayer.A(notificationManager.i);
                currentPlayer.A(playerListener);
                if (player == null) {
                    notificationManager.f(false);
                }
            }
            notificationManager.r = player;
            if (player != null) {
                ((u0) player).F(notificationManager.i);
                notificationManager.c();
            }
        }

        // A non-null player starts the countdown through rescheduleStop; with null, any pending
        // stopRunnable is cancelled so it cannot fire after the player is detached.
        if (player != null) {
            u0 exoPlayer = (u0) player;
            exoPlayer.A(playerListener);
            exoPlayer.F(playerListener);
            rescheduleStop();
        } else {
            removeStopCallback();
        }

    }

    /**
     * Reacts only when playWhenReady changes: a repeated value does nothing, while a switch from
     * false to true updates isPlaying and calls rescheduleStop.
     */
    public class PlayerEventListener implements n0.b_2 {
        @Override
        public void f(boolean playWhenReady, int playbackState) {
            if (playWhenReady != isPlaying) {
                isPlaying = playWhenReady;
                rescheduleStop();
            }

        }
    }

    public class CustomActionFactory implements a.h.a.c.i1.c_2.c_3 {
        public CustomActionFactory() {
        }

        /**
         * The intent is limited to this app's package, and id serves both as an extra and as the
         * request code, so actions with different ids get separate PendingIntents instead of one
         * overwriting another.
         */
        public final PendingIntent createPendingIntent(Context context, int id, String action) {
            Intent intent = (new Intent(action)).setPackage(context.getPackageName());
            intent.putExtra("EXTRA_INSTANCE_ID", id);
            return PendingIntent.getBroadcast(context, id, intent, 268435456);
        }
    }

    public class DefaultDescriptionAdapter implements a.h.a.c.i1.c_2.d_2 {
        public DefaultDescriptionAdapter() {
        }

        @Override
        public String getCurrentContentTitle(n0 player) {
            return getMediaTitle();
        }

        /**
         * Tapping the notification opens the home screen.
         */
        @Override
        public PendingIntent createCurrentContentIntent(n0 player) {
            Intent intent = new Intent(HHSApplication.instance, HomeActivity.class);
            return PendingIntent.getActivity(HHSApplication.instance, 0, intent, 268435456 | 67108864);
        }

        @Override
        public String getCurrentContentText(n0 player) {
            return getMediaSubTitle();
        }

        /**
         * Returns the artwork already loaded for the current recording's image url; otherwise starts
         * loading it (it reaches the notification through RecordingImageTarget) and returns null.
         */
        @Override
        public Bitmap getCurrentLargeIcon(n0 player, a.h.a.c.i1.c_2.b_2 callback) {
            Recording recording = PlayerManager.getInstance().getCurrentRecording();
            if (recording == null || recording.getImgUrl() == null) {
                return null;
            }
            if (artwork != null && recording.getImgUrl().equals(artworkUrl)) {
                return artwork;
            }
            a.h.a.f.a_2.y0(HHSApplication.instance).m().H(recording.getImgUrl())
                    .D(new RecordingImageTarget(this, recording, callback));
            return null;
        }
    }

    /**
     * Returns null when no recording is current; otherwise returns the recording's name.
     */
    private String getMediaTitle() {
        Recording mediaMetaData = PlayerManager.getInstance().getCurrentRecording();
        String mediaTitle;

        if (mediaMetaData == null) {
            return null;
        }

        mediaTitle = mediaMetaData.getName();
        if (mediaMetaData.getPodcastName() == null) {
            mediaTitle = mediaMetaData.getName();
        }

        return mediaTitle;
    }

    /**
     * Also returns the current recording's name, or null when none is current; it is used as the
     * notification text and as the ARTIST extra.
     */
    private String getMediaSubTitle() {
        String mediaTitle = null;
        Recording mediaMetaData = PlayerManager.getInstance().getCurrentRecording();
        if (mediaMetaData != null) {
            mediaTitle = mediaMetaData.getName();
        }

        return mediaTitle;
    }

    /**
     * A request is made only when no bitmap is held or the URL changed; the old bitmap is dropped
     * and the new URL stored first, so getCurrentLargeIcon won't return the previous recording's
     * artwork for the new URL.
     */
    private void getMediaArtwork(String path) {
        if (artwork == null || !artworkUrl.equals(path)) {
            artwork = null;
            artworkUrl = path;

            // Request the artwork bitmap for the new URL
            h_2 request = a.h.a.f.a_2.y0(HHSApplication.instance).m();
            request.H = path;
            request.K = true;
            request.D(new ServiceImageTarget(notificationManager, artworkUrl));
        }

    }

    /**
     * Returning null means clients cannot bind; the service is driven only by start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * When a recording is current, PlayerManager's player is attached; otherwise the player is
     * detached and stopSelf is posted to the main looper, so it runs after this call returns.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(LOG_TAG, "onStartCommand() ");
        Log.d("VelbeZo  :", "onStartCommand action null ");
        Recording mediaMetaData = PlayerManager.getInstance().getCurrentRecording();
        if (mediaMetaData != null) {
            PlayerManager playerManager = PlayerManager.getInstance();
            Log.d("VelbeZo  :", "getPlayer() simpleExoPlayer=" + playerManager.player);
            setPlayer(playerManager.player);
        } else {

            Log.d(LOG_TAG, "onStartCommand() mediaMetaData=" + mediaMetaData);
            setPlayer(null);
            Log.d("VelbeZo  :", "removePauseRunnable");
            (new Handler(getMainLooper())).post(this::stopSelf);
        }

        return 2;
    }

    /**
     * When the app's task is removed, the shared player is released first and then detached from
     * the session and the notification.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(LOG_TAG, "onTaskRemoved() ");
        Log.d("VelbeZo  :", "removePauseRunnable");
        PlayerManager.getInstance().releasePlayer();
        setPlayer(null);
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Detaching first also cancels any pending stopRunnable before the session held by the
     * connector is released.
     */
    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "onDestroy() service ");
        setPlayer(null);
        if (mediaSessionConnector != null) {
            mediaSessionConnector.a.release();
        }
        super.onDestroy();
    }

    /**
     * Does nothing when either handler or stopRunnable is null.
     */
    public final void removeStopCallback() {
        if (handler != null && stopRunnable != null) {
            handler.removeCallbacks(stopRunnable);
        }

    }

    /**
     * Acts only while isReady and isPlaying are both true: it calls b() on the notification
     * manager, cancels any pending stopRunnable and posts it again 60 × 1000 = 60 000 ms from now.
     * Otherwise a stopRunnable that is already posted stays scheduled.
     */
    public final void rescheduleStop() {
        Log.d(LOG_TAG, "updateTime() service ");
        if (isReady && isPlaying) {
            notificationManager.b();
            removeStopCallback();
            int stopPlayerTimeOut = 60;
            handler.postDelayed(stopRunnable, (long)stopPlayerTimeOut * 1000L);
        }

    }

    public class EmptyNotificationListener implements a.h.a.c.i1.c_2.f_2 {
        public EmptyNotificationListener() {
        }

        /**
         * The service runs in the foreground while the notification is ongoing (playing).
         */
        @Override
        public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
            if (ongoing) {
                startForeground(notificationId, notification);
            } else {
                stopForeground(false);
            }
        }

        /**
         * Passing true removes the notification as the service leaves the foreground, unlike the
         * false used for a notification that is not ongoing.
         */
        @Override
        public void onNotificationCancelled(int notificationId) {
            stopForeground(true);
        }
    }
}
