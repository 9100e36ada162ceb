// Stand-in for MPAndroidChart's ValueFormatter (obfuscated a.g.a.a.f.d_2): a getAxisLabel, b getBarLabel,
// c getFormattedValue; the first two hand on to c unless overridden.
package a.g.a.a.f;

import a.g.a.a.d.a_2;
import a.g.a.a.e.c_2;

public class d_2 {
    public String a(float value, a_2 axis) {
        return c(value);
    }

    public String b(c_2 entry) {
        return c(entry.getY());
    }

    public String c(float value) {
        return String.valueOf(value);
    }
}
