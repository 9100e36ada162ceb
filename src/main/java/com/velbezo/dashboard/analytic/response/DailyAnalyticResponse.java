/*
 * Response body carrying the list of DailyAnalytic rows under the JSON key analytics, alongside
 * whatever BaseResponse adds.
 */
package com.velbezo.dashboard.analytic.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.velbezo.network.response.BaseResponse;

import java.util.List;

public class DailyAnalyticResponse extends BaseResponse {

    /**
     * Stays null when the key is absent from the JSON, so check for null before iterating.
     */
    @Expose
    @SerializedName("analytics")
    private List<DailyAnalytic> analytics = null;

    public DailyAnalyticResponse() {
    }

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
