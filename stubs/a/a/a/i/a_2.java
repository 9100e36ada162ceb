// Stand-in for Spotlight's Circle shape: the radius of the hole around a target.
package a.a.a.i;

public class a_2 {
    public final float radius;

    public a_2(float radius) {
        this.radius = radius;
    }
}
