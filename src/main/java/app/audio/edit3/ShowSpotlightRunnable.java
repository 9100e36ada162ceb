/*
 * Builds a tutorial from the fragment's targets using the a.a.a.d_2.a_2 builder and stores the
 * result of a() in fragment.tutorial, then calls d() on it. A SpotlightListener is attached, and
 * its a() clears that field again.
 */
package app.audio.edit3;

import android.view.animation.DecelerateInterpolator;

import com.velbezo.R;

import java.util.ArrayList;

public class ShowSpotlightRunnable implements Runnable {
    public final WaveformFragment fragment;

    public ShowSpotlightRunnable(WaveformFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Any exception thrown while building or starting the tutorial is swallowed, and the
        // method returns silently.
        try {
            ArrayList targets = this.fragment.buildTutorialTargets();
            // When there are no targets, nothing is built and fragment.tutorial keeps its previous
            // value.
            if (targets.size() == 0) {
                return;
            }

            a.a.a.d_2.a_2 builder = new a.a.a.d_2.a_2(this.fragment.getActivity());
            builder.b(targets);
            builder.d = this.fragment.getResources().getColor(R.color.color_spot_bg);
            builder.b = 1000L;
            DecelerateInterpolator interpolator = new DecelerateInterpolator(2.0F);
            builder.c = interpolator;
            SpotlightListener listener = new SpotlightListener(this.fragment);
            builder.e = listener;
            this.fragment.tutorial = builder.a();
            this.fragment.tutorial.d();
        } catch (Exception e) {
        }

    }
}
