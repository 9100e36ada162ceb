package com.velbezo.dashboard.analytic.response;

import a.h.c.d0.a_2;
import a.h.c.d0.c_2;

import com.velbezo.network.response.BaseResponse;

import java.util.List;

public class EpisodeAnalyticResponse extends BaseResponse {

    /**
     * The episode list is null, not empty, until it is set.
     */
    @a_2
    @c_2("analytics")
    private List<EpisodeAnalytic> analytics = null;

    public List<EpisodeAnalytic> getAnalytics() {
        return analytics;
    }

    public void setAnalytics(List<EpisodeAnalytic> analytics) {
        this.analytics = analytics;
    }
}
