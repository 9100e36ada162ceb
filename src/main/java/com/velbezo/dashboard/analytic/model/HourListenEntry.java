/*
 * Chart entry whose y value is one hour's listen count, keeping the HourAnalytic it was built
 * from.
 */
package com.velbezo.dashboard.analytic.model;

import a.g.a.a.e.j_2;

import com.velbezo.dashboard.analytic.response.HourAnalytic;

public class HourListenEntry extends j_2 {

    private HourAnalytic hourAnalytic;

    public HourListenEntry(int x, HourAnalytic hourAnalytic) {
        // A null hourAnalytic throws here.
        super(x, hourAnalytic.getListens());
        this.hourAnalytic = hourAnalytic;
    }

    public HourAnalytic getHourAnalytic() {
        return hourAnalytic;
    }
}
