/*
 * Logs each stage of the amplitude pulse animation (start, repeat, end, cancel) under the
 * RecorderApp tag and does nothing else; AmplitudeObserver attaches a new instance to every pulse
 * it starts.
 */
package app.record.fragment;

import android.animation.Animator;
import android.util.Log;

public class AmplitudeAnimatorListener implements Animator.AnimatorListener {
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        Log.d("RecorderApp  :", "amplitude animation cancel");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Android also calls this after onAnimationCancel, so a cancelled pulse logs both cancel
        // and end.
        Log.d("RecorderApp  :", "amplitude animation end");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        Log.d("RecorderApp  :", "amplitude animation repeat");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        Log.d("RecorderApp  :", "amplitude animation start");
    }

    public AmplitudeAnimatorListener(RecordFragment fragment) {}
}
