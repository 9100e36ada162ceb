// Stand-in for MPAndroidChart's LineDataSet (obfuscated a.g.a.a.e.l): d axis dependency, k draw values,
// y fill color, u highlight color, I draw filled, J draw circles, C circle colors, B mode, A line width (px).
package a.g.a.a.e;

import android.graphics.Color;

import java.util.List;

import a.g.a.a.h.b.e_2;

public class l extends f_2<j_2> implements e_2 {
    public a.g.a.a.d.j_2.a_2 d = a.g.a.a.d.j_2.a_2.LEFT;
    public boolean k = true, I, J = true;
    public int y = Color.rgb(140, 234, 255), u = Color.rgb(255, 187, 115);
    public List<Integer> C;
    public a_2 B = a_2.LINEAR;
    public float A = 2f;

    public l(List<j_2> entries, String label) {
        super(entries, label);
    }

    /** Mode */
    public enum a_2 { LINEAR, CUBIC_BEZIER }
}
