// Stand-in for MPAndroidChart's AxisBase (obfuscated a.g.a.a.d.a_2): the settings of one axis, which
// the chart reads when it draws the axis line, grid and labels.
package a.g.a.a.d;

import android.graphics.Color;

import a.g.a.a.f.d_2;

public class a_2 extends b_2 {
    /** label formatter */
    public d_2 f = new d_2();
    /** grid color, axis line color */
    public int g = Color.LTGRAY, i = Color.GRAY;
    /** granularity on, draw grid lines, draw labels, draw axis line; u and w are kept as given */
    public boolean q, r = true, s = true, t = true, u, w;
    public float lineWidth = 1f, minimum = Float.NaN, granularity = 1f;

    /** setAxisLineWidth (dp) */
    public void f(float width) {
        lineWidth = width;
    }

    /** setAxisMinimum */
    public void g(float min) {
        minimum = min;
    }

    /** setGranularity */
    public void h(float step) {
        granularity = step;
        q = true;
    }
}
