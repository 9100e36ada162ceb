// Stand-in for MPAndroidChart's DataSet (obfuscated a.g.a.a.e.f_2): the entries, label and color
// (o0 = setColor) of one series.
package a.g.a.a.e;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class f_2<T extends j_2> {
    private final List<T> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);

    public f_2(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public void o0(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public List<T> getEntries() {
        return entries;
    }
}
