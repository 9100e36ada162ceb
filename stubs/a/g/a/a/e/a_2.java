// Stand-in for MPAndroidChart's BarData (obfuscated a.g.a.a.e.a_2): j is the bar width in x units.
package a.g.a.a.e;

import java.util.List;

public class a_2 extends h_2<b_2> {
    public float j = 0.85f;

    public a_2(List<b_2> dataSets) {
        super(dataSets);
    }
}
