// Stand-in for MPAndroidChart's MPPointF (obfuscated a.g.a.a.k.e_2).
package a.g.a.a.k;

public class e_2 {
    public float x, y;

    public e_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
