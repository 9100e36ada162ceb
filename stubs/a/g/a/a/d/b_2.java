// Stand-in for MPAndroidChart's ComponentBase (obfuscated a.g.a.a.d.b_2): a chart part that can be
// switched off and has a text color. The chart's legend and description are plain instances.
package a.g.a.a.d;

import android.graphics.Color;

public class b_2 {
    /** enabled */
    public boolean a_5 = true;
    /** text color */
    public int e = Color.DKGRAY;
}
