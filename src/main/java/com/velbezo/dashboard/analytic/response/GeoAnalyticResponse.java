package com.velbezo.dashboard.analytic.response;

import a.h.c.d0.a_2;
import a.h.c.d0.c_2;

import com.velbezo.network.response.BaseResponse;

import java.util.List;

public class GeoAnalyticResponse extends BaseResponse {

    /**
     * The location list is null, not empty, until it is set.
     */
    @a_2
    @c_2("analytics")
    private List<LocationAnalytic> analytics = null;

    public List<LocationAnalytic> getAnalytics() {
        return analytics;
    }

    public void setAnalytics(List<LocationAnalytic> analytics) {
        this.analytics = analytics;
    }
}
