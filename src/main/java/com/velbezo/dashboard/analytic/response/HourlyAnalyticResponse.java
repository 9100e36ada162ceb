/*
 * Response body carrying the hourly rows under the JSON key analytics; the list constructor allows
 * building one without Gson.
 */
package com.velbezo.dashboard.analytic.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.velbezo.network.response.BaseResponse;

import java.util.List;

public class HourlyAnalyticResponse extends BaseResponse {

    /**
     * Null when the key is absent, so callers should check it before looping.
     */
    @Expose
    @SerializedName("analytics")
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
