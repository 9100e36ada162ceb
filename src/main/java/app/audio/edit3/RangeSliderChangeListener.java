/*
 * Keeps the waveform fragment in step with a two-thumb RangeSlider. On each change it converts
 * both thumb values into waveform positions for startPos and endPos. If the user moved a thumb
 * whose marker is not yet visible, it focuses that marker. It then calls updateMarkers to redraw.
 */
package app.audio.edit3;

import android.util.Log;

import androidx.annotation.NonNull;

import a.h.a.f.y.a_2;

import com.google.android.material.slider.RangeSlider;

public class RangeSliderChangeListener implements a_2 {
    public final WaveformFragment fragment;

    public RangeSliderChangeListener(WaveformFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull Object sliderObject, float value, boolean fromUser) {
        RangeSlider slider = (RangeSlider) sliderObject;
        Log.d("range value=", "" + "  left=" + slider.getValues().get(0) + "   right=" + slider.getValues().get(1));
        Log.d("range value=", "" + "  value=" + String.valueOf(value) + "   fromuser=" + String.valueOf(fromUser) + "  mstartvisible=" + String.valueOf(this.fragment.startMarkerVisible) + "  mEndvisible=" + String.valueOf(this.fragment.endMarkerVisible));
        // Each value is truncated to int before valueToPosition, so for example 12.7 and 12.2 both
        // map to the position for 12.
        float leftValue = slider.getValues().get(0).floatValue();
        this.fragment.startPos = this.fragment.waveformView.valueToPosition((int) leftValue);
        leftValue = slider.getValues().get(1).floatValue();
        this.fragment.endPos = this.fragment.waveformView.valueToPosition((int) leftValue);
        if (fromUser) {
            // The moved thumb is found by comparing value with each thumb's value. If both thumbs
            // equal value, both branches run and the end marker is focused last.
            if (slider.getValues().get(0).floatValue() == value && !this.fragment.startMarkerVisible) {
                this.fragment.startMarker.requestFocus();
                this.fragment.focusMarker(this.fragment.startMarker);
            }

            if (slider.getValues().get(1).floatValue() == value && !this.fragment.endMarkerVisible) {
                this.fragment.endMarker.requestFocus();
                this.fragment.focusMarker(this.fragment.endMarker);
            }
        }

        this.fragment.updateMarkers();
    }
}
