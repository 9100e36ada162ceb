/*
 * Turns each amplitude value from the view model into a short scale pulse on the fragment's
 * amplitude view. The view grows 0.1 for each full step of 3276, is capped at 1.5, and
 * ResetScaleRunnable sets it back when the 95 ms pulse ends.
 */
package app.record.fragment;

import android.util.Log;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class AmplitudeObserver implements Observer {
    public final RecordFragment fragment;

    public AmplitudeObserver(RecordFragment recordingsFragment) {
        this.fragment = recordingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        float f;
        Integer num = (Integer) obj;
        Objects.requireNonNull(this.fragment);
        // Integer division runs before the float multiply: 10000 / 3276 = 3, giving 0.3 and scale
        // 1.3. Any value under 3276 gives scale 1.0. A null value throws at intValue.
        float intValue = (num.intValue() / 3276) * 0.1f;
        float f2 = intValue + 1.0f;
        // Cap example: 20000 gives 6 steps, so 1.6, which is clamped to 1.5.
        if (f2 > 1.5d) {
            f = 1.5f;
        } else {
            f = intValue + 1.0f;
        }
        Log.d("RecorderApp  :", "amplitude scale= " + f);
        // withEndAction runs ResetScaleRunnable only when the pulse finishes normally. A new
        // runnable and listener are made for each value.
        this.fragment.amplitudeView.animate().scaleX(f).scaleY(f).setDuration(95).withEndAction(new ResetScaleRunnable(this.fragment)).setListener(new AmplitudeAnimatorListener(this.fragment));
    }
}
