// Stand-in for com.google.android.exoplayer2.AudioFocusManager (obfuscated a.h.a.c.r): d = the audio
// attributes the focus is for, f = the focus gain (0 none: play without asking; 1 AUDIOFOCUS_GAIN ...).
// b() asks android.media.AudioManager for the focus and gives the player command (1 play, -1 do not
// play); a(forceAbandon) gives the focus back (forced is the only way it is asked here). Losing the
// focus to another app (other than a duck) holds the player's playback off.
package a.h.a.c;

import a.h.a.c.y0.i_2;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

public final class r {
    public i_2 d;
    public int f;
    private final AudioManager audioManager;
    private final Handler eventHandler;
    private final u0 player;
    private final AudioManager.OnAudioFocusChangeListener focusListener = this::onAudioFocusChange;
    private boolean hasFocus;

    public r(Context context, Handler eventHandler, u0 player) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.eventHandler = eventHandler;
        this.player = player;
    }

    public int b() {
        if (f == 0) {
            return 1;
        }
        if (!hasFocus) {
            hasFocus = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, f)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return hasFocus ? 1 : -1;
    }

    public void a(boolean forceAbandon) {
        if (hasFocus) {
            audioManager.abandonAudioFocus(focusListener);
            hasFocus = false;
        }
    }

    private void onAudioFocusChange(int focusChange) {
        eventHandler.post(() -> {
            if (focusChange < 0 && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                hasFocus = false;
                player.I(player.n(), -1);
            }
        });
    }
}
