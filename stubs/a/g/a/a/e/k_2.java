// Stand-in for MPAndroidChart's LineData (obfuscated a.g.a.a.e.k_2).
package a.g.a.a.e;

import a.g.a.a.h.b.e_2;

public class k_2 extends h_2<e_2> {
    public k_2(e_2... dataSets) {
        super(dataSets);
    }
}
