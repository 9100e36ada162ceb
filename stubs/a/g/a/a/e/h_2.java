// Stand-in for MPAndroidChart's ChartData (obfuscated a.g.a.a.e.h_2): the data sets and the value text
// settings (j text size in sp, k typeface, i text color, h value formatter).
package a.g.a.a.e;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import a.g.a.a.f.d_2;

public class h_2<T> {
    private final List<T> dataSets;
    public float textSize = 9f;
    public Typeface typeface;
    public int textColor = Color.BLACK;
    public d_2 formatter = new d_2();

    public h_2(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    @SafeVarargs
    public h_2(T... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void j(float size) {
        textSize = size;
    }

    public void k(Typeface typeface) {
        this.typeface = typeface;
    }

    public void i(int color) {
        textColor = color;
    }

    public void h(d_2 formatter) {
        this.formatter = formatter;
    }
}
