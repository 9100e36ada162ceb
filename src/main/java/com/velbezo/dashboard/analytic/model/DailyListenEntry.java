/*
 * Chart entry whose y value is one day's listen count, keeping the source DailyAnalytic for later
 * lookup.
 */
package com.velbezo.dashboard.analytic.model;

import a.g.a.a.e.j_2;

import com.velbezo.dashboard.analytic.response.DailyAnalytic;

public class DailyListenEntry extends j_2 {

    private DailyAnalytic dailyAnalytic;

    public DailyListenEntry(int x, DailyAnalytic dailyAnalytic) {
        // A null dailyAnalytic throws here before anything is stored.
        super(x, dailyAnalytic.getListens());
        this.dailyAnalytic = dailyAnalytic;
    }

    public DailyAnalytic getDailyAnalytic() {
        return dailyAnalytic;
    }
}
