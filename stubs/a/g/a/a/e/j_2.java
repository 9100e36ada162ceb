// Stand-in for MPAndroidChart's Entry (obfuscated a.g.a.a.e.j_2): one point, x and y.
package a.g.a.a.e;

public class j_2 {
    private final float x, y;

    public j_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
