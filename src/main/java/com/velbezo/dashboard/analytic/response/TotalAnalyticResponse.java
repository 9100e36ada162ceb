package com.velbezo.dashboard.analytic.response;

import a.h.c.d0.a_2;
import a.h.c.d0.c_2;

import com.velbezo.network.response.BaseResponse;

public class TotalAnalyticResponse extends BaseResponse {

    @a_2
    @c_2("analytics")
    private TotalAnalytic analytics = null;

    public TotalAnalytic getAnalytics() {
        return analytics;
    }

    public void setAnalytics(TotalAnalytic analytics) {
        this.analytics = analytics;
    }
}
