package com.velbezo.dashboard.analytic.response;

import a.h.c.d0.a_2;
import a.h.c.d0.c_2;

import com.velbezo.network.response.BaseResponse;

import java.util.List;

/**
 * The daily list is null, not empty, until it is set.
 */
public class DailyAnalyticResponse extends BaseResponse {

    @a_2
    @c_2("analytics")
    private List<DailyAnalytic> analytics = null;

    public DailyAnalyticResponse() {
    }

    /**
     * The list is stored as given, without a copy or a null check.
     */
    public DailyAnalyticResponse(List<DailyAnalytic> analytics) {
        this.analytics = analytics;
    }

    public List<DailyAnalytic> getAnalytics() {
        return analytics;
    }

    public void setAnalytics(List<DailyAnalytic> analytics) {
        this.analytics = analytics;
    }
}
