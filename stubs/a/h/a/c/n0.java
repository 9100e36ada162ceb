// Stand-in for com.google.android.exoplayer2.Player (obfuscated a.h.a.c.n0): a() playback state (1 idle,
// 2 buffering, 3 ready, 4 ended), n()/f(b) get/set play-when-ready, C() position ms, B() window index,
// F/A add/remove listener. b_2 = Player.EventListener (f onPlayerStateChanged, C onTracksChanged,
// q onPlayerError, H onPlaybackParametersChanged, n onRepeatModeChanged, g onLoadingChanged,
// h onPositionDiscontinuity, c onSeekProcessed, F onShuffleModeEnabledChanged), a_2 = its empty base class.
package a.h.a.c;

import a.h.a.c.f1.f0;
import a.h.a.c.h1.h_2;

public interface n0 {
    int a();

    boolean n();

    void f(boolean playWhenReady);

    long C();

    int B();

    void F(b_2 listener);

    void A(b_2 listener);

    interface b_2 {
        default void f(boolean playWhenReady, int playbackState) {
        }

        default void C(f0 trackGroups, h_2 trackSelections) {
        }

        default void q(z error) {
        }

        default void H(m0 playbackParameters) {
        }

        default void n(int repeatMode) {
        }

        default void g(boolean isLoading) {
        }

        default void h(int reason) {
        }

        default void c() {
        }

        default void F(boolean shuffleModeEnabled) {
        }
    }

    abstract class a_2 implements b_2 {
    }
}
