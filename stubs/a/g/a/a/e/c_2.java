// Stand-in for MPAndroidChart's BarEntry (obfuscated a.g.a.a.e.c_2): one bar.
package a.g.a.a.e;

public class c_2 extends j_2 {
    public c_2(float x, float y) {
        super(x, y);
    }
}
