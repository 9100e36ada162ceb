package app.audio.edit3;

import a.h.a.f.y.d_2;

/**
 * Implements d_2 with no members; the constructor ignores the fragment argument and stores
 * nothing.
 */
public class SliderTouchListener implements d_2 {

    public SliderTouchListener(WaveformFragment fragment) {
    }
}
