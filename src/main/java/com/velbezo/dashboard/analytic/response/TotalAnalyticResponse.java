/*
 * Response body whose analytics key holds a single TotalAnalytic object, not a list as in the
 * other analytic responses.
 */
package com.velbezo.dashboard.analytic.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.velbezo.network.response.BaseResponse;

public class TotalAnalyticResponse extends BaseResponse {

    /**
     * Null until it is set or parsed.
     */
    @Expose
    @SerializedName("analytics")
    private TotalAnalytic analytics = null;

    public TotalAnalytic getAnalytics() {
        return analytics;
    }

    public void setAnalytics(TotalAnalytic analytics) {
        this.analytics = analytics;
    }
}
