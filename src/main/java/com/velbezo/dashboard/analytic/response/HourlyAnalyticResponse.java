package com.velbezo.dashboard.analytic.response;

import a.h.c.d0.a_2;
import a.h.c.d0.c_2;

import com.velbezo.network.response.BaseResponse;

import java.util.List;

public class HourlyAnalyticResponse extends BaseResponse {

    @a_2
    @c_2("analytics")
    private List<HourAnalytic> analytics = null;

    public HourlyAnalyticResponse() {}

    public HourlyAnalyticResponse(List<HourAnalytic> analytics) {
        this.analytics = analytics;
    }

    public List<HourAnalytic> getAnalytics() {
        return analytics;
    }

    public void setAnalytics(List<HourAnalytic> analytics) {
        this.analytics = analytics;
    }
}
