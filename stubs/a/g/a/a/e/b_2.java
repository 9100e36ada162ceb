// Stand-in for MPAndroidChart's BarDataSet (obfuscated a.g.a.a.e.b_2).
package a.g.a.a.e;

import java.util.List;

public class b_2 extends f_2<c_2> {
    public b_2(List<c_2> entries, String label) {
        super(entries, label);
    }
}
