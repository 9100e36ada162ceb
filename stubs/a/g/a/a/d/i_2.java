// Stand-in for MPAndroidChart's XAxis (obfuscated a.g.a.a.d.i_2): F label rotation angle, G position.
package a.g.a.a.d;

public class i_2 extends a.g.a.a.d.a_2 {
    public float F;
    public a_2 G = a_2.TOP;

    /** XAxisPosition */
    public enum a_2 { TOP, BOTTOM }
}
