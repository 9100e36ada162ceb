/*
 * Response body whose analytics key holds the per-location rows as LocationAnalytic objects,
 * extending BaseResponse.
 */
package com.velbezo.dashboard.analytic.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.velbezo.network.response.BaseResponse;

import java.util.List;

public class GeoAnalyticResponse extends BaseResponse {

    /**
     * Remains null when the key is absent, so check it before iterating.
     */
    @Expose
    @SerializedName("analytics")
    private List<LocationAnalytic> analytics = null;

    public List<LocationAnalytic> getAnalytics() {
        return analytics;
    }

    public void setAnalytics(List<LocationAnalytic> analytics) {
        this.analytics = analytics;
    }
}
