// Stand-in for com.google.android.exoplayer2.ExoPlayerImplInternal (obfuscated a.h.a.c.c0): the playback
// thread j and i, the handler wrapper that sends to it (c = sendEmptyMessage). Message 7 (release)
// releases the android.media.MediaPlayer the player plays through, sets y_2 (released), wakes whoever
// waits on this object and ends the thread.
package a.h.a.c;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

public final class c0 {
    public final HandlerThread j = new HandlerThread("ExoPlayerImplInternal:Handler", Process.THREAD_PRIORITY_AUDIO);
    public final HandlerWrapper i;
    public boolean y_2;
    /** The player's MediaPlayer, set by u0 when it makes one. */
    MediaPlayer mediaPlayer;

    public c0() {
        j.start();
        i = new HandlerWrapper(new Handler(j.getLooper(), this::handleMessage));
    }

    private boolean handleMessage(Message message) {
        if (message.what == 7) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            synchronized (this) {
                y_2 = true;
                notifyAll();
            }
            j.quit();
        }
        return true;
    }

    public static final class HandlerWrapper {
        private final Handler handler;

        HandlerWrapper(Handler handler) {
            this.handler = handler;
        }

        public boolean c(int what) {
            return handler.sendEmptyMessage(what);
        }
    }
}
