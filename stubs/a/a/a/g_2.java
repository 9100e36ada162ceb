// Stand-in for Spotlight's Target: an anchor view, a shape, the overlay view shown for it and its
// listener. g_2.a_2 is Target.Builder (b = setAnchor, e = setShape, d = setOverlay, c = setOnTargetListener,
// a = build).
package a.a.a;

import android.view.View;

public class g_2 {
    public View anchor;
    public a.a.a.i.a_2 shape;
    public View overlay;
    public c_2 listener;

    public static class a_2 {
        private final g_2 target = new g_2();

        public a_2 b(View anchor) {
            target.anchor = anchor;
            return this;
        }

        public a_2 e(a.a.a.i.a_2 shape) {
            target.shape = shape;
            return this;
        }

        public a_2 d(View overlay) {
            target.overlay = overlay;
            return this;
        }

        public a_2 c(c_2 listener) {
            target.listener = listener;
            return this;
        }

        public g_2 a() {
            return target;
        }
    }
}
