package app.dashboard.analytic.ui;

import a.g.a.a.d.a_2;
import a.g.a.a.d.j_2;
import a.g.a.a.f.d_2;

import app.util.StringUtils;

/**
 * On a j_2 axis, shows the truncated int with zero blank, e.g. 1.5 gives "1". Other axes use
 * c(value).
 */
public class LeadingIntFormatter extends d_2 {
    @Override
    public String a(float value, a_2 axis) {
        if(axis instanceof j_2){
            int intValue = (int) value;
            return StringUtils.builder("").append(intValue == 0 ? "" : intValue).toString();
        }
        return c(value);
    }

    public LeadingIntFormatter(AnalyticFragment fragment) {}
}
