// Stand-in for MPAndroidChart's YAxis (obfuscated a.g.a.a.d.j_2); a_2 is its AxisDependency.
package a.g.a.a.d;

public class j_2 extends a.g.a.a.d.a_2 {
    public enum a_2 { LEFT, RIGHT }
}
