/*
 * When run, asks the fragment for its help targets and, if there are any, builds a d_2 instance
 * from them. The result is stored in tutorialHelper, where the help click listeners use it and
 * HelpSpotListener clears it. Any exception ends the run without notice.
 */
package app.studio.help;

import android.view.animation.DecelerateInterpolator;

import a.a.a.d_2;

import com.velbezo.R;

import java.util.ArrayList;

public class SpotRunnable implements Runnable {
    public final StudioFragment studio;

    // Builds and starts the spotlight over the help targets, if there are any.
    @Override
    public void run() {
        StudioFragment fragment = this.studio;
        try {
            ArrayList targets = fragment.buildHelpTargets();
            // An empty target list leaves tutorialHelper as it was.
            if (targets.size() != 0) {
                d_2.a_2 builder = new d_2.a_2(fragment.getActivity());
                builder.b(targets);
                // Before a() builds the builder, it is given the color_spot_bg colour, 1000L, a
                // DecelerateInterpolator with factor 2 and a HelpSpotListener.
                builder.d = fragment.getResources().getColor(R.color.color_spot_bg);
                builder.b = 1000L;
                DecelerateInterpolator interpolator = new DecelerateInterpolator(2.0F);
                builder.c = interpolator;
                HelpSpotListener listener = new HelpSpotListener(this.studio);
                builder.e = listener;
                this.studio.tutorialHelper = builder.a();
                // d() is called on the stored instance, so the field is already set when it runs.
                this.studio.tutorialHelper.d();
            }
        } catch (Exception e) {
        }
    }

    public SpotRunnable(StudioFragment studio) {
        super();
        this.studio = studio;
    }
}
