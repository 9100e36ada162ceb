// Stand-in for MPAndroidChart's Highlight (obfuscated a.g.a.a.g.c_2): the tapped value.
package a.g.a.a.g;

public class c_2 {
    private final float x, y;

    public c_2(float x, float y) {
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
