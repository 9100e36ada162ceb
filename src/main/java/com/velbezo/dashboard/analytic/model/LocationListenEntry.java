/*
 * Chart entry pairing an x position with one location's listen count, and keeping the
 * LocationAnalytic it came from for later lookup.
 */
package com.velbezo.dashboard.analytic.model;

import a.g.a.a.e.c_2;

import com.velbezo.dashboard.analytic.response.LocationAnalytic;

public class LocationListenEntry extends c_2 {

    private LocationAnalytic locationAnalytic;

    public LocationListenEntry(int x, LocationAnalytic locationAnalytic) {
        // A null locationAnalytic throws here.
        super(x, locationAnalytic.getListens());
        this.locationAnalytic = locationAnalytic;
    }

    public LocationAnalytic getLocationAnalytic() {
        return locationAnalytic;
    }
}
