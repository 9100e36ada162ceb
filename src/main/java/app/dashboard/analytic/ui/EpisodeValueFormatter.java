package app.dashboard.analytic.ui;

import a.g.a.a.e.c_2;
import a.g.a.a.f.d_2;

import app.util.StringUtils;

/**
 * Labels a point with its y truncated to an int, blank for zero; 4.5 gives "4".
 */
public class EpisodeValueFormatter extends d_2 {
    public EpisodeValueFormatter(AnalyticFragment fragment) {}

    @Override
    public String b(c_2 point) {
        int intVal = (int) point.getY();
        return StringUtils.builder("").append(intVal == 0 ? "" : intVal).toString();
    }
}
