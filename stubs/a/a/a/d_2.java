// Stand-in for Spotlight (com.takusemba.spotlight): a full-window layer over the activity that shows one
// target's overlay view at a time. d() = start, b() = next, a() = finish. d_2.a_2 is its Builder
// (b(targets) = setTargets, fields d = background colour, b = duration, c = interpolator, e = listener,
// a() = build).
package a.a.a;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private final Activity activity;
    private final List<g_2> targets;
    private final b_2 listener;
    private final FrameLayout layer;
    private int current = -1;

    d_2(a_2 builder) {
        activity = builder.activity;
        targets = builder.targets;
        listener = builder.e;
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(builder.d);
    }

    public void d() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layer);
        if (listener != null) {
            listener.b();
        }
        show(0);
    }

    public void b() {
        endCurrent();
        if (current + 1 < targets.size()) {
            show(current + 1);
        } else {
            a();
        }
    }

    public void a() {
        endCurrent();
        current = targets.size();
        if (layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
            if (listener != null) {
                listener.a();
            }
        }
    }

    private void show(int index) {
        current = index;
        g_2 target = targets.get(index);
        layer.addView(target.overlay);
        if (target.listener != null) {
            target.listener.b();
        }
    }

    private void endCurrent() {
        if (current >= 0 && current < targets.size()) {
            g_2 target = targets.get(current);
            layer.removeView(target.overlay);
            if (target.listener != null) {
                target.listener.a();
            }
        }
    }

    public static class a_2 {
        public int d;
        public long b;
        public TimeInterpolator c;
        public b_2 e;
        private final Activity activity;
        private List<g_2> targets = new ArrayList<>();

        public a_2(Activity activity) {
            this.activity = activity;
        }

        public a_2 b(List<g_2> targets) {
            this.targets = new ArrayList<>(targets);
            return this;
        }

        public d_2 a() {
            return new d_2(this);
        }
    }
}
