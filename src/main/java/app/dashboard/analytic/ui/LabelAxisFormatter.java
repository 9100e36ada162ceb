package app.dashboard.analytic.ui;

import a.g.a.a.d.a_2;
import a.g.a.a.d.j_2;
import a.g.a.a.f.d_2;

import app.util.StringUtils;

/**
 * On a j_2 axis it prints the integer part and blanks zero: 3.9 gives "3" and 0.4 gives "". Other
 * axes go to c(value).
 */
public class LabelAxisFormatter extends d_2 {
    @Override
    public String a(float value, a_2 axis) {
        if(axis instanceof j_2){
            int intValue = (int) value;
            return StringUtils.builder("").append(intValue == 0 ? "" : intValue ).toString();
        }
        return c(value);
    }

    public LabelAxisFormatter(AnalyticFragment fragment) {}
}
