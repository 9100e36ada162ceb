// Stand-in for com.google.android.exoplayer2.PlaybackParameters (obfuscated a.h.a.c.m0): speed and pitch
// of playback, as handed to Player.EventListener.onPlaybackParametersChanged.
package a.h.a.c;

public final class m0 {
    public final float a;
    public final float b;

    public m0(float speed, float pitch) {
        this.a = speed;
        this.b = pitch;
    }

    @Override
    public String toString() {
        return "speed=" + a + " pitch=" + b;
    }
}
