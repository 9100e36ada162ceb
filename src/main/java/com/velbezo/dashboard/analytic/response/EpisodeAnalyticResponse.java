/*
 * Response body holding the per-episode analytics list under the JSON key analytics, built through
 * the default constructor.
 */
package com.velbezo.dashboard.analytic.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.velbezo.network.response.BaseResponse;

import java.util.List;

public class EpisodeAnalyticResponse extends BaseResponse {

    /**
     * Null until it is set or Gson finds the key.
     */
    @Expose
    @SerializedName("analytics")
    private List<EpisodeAnalytic> analytics = null;

    public List<EpisodeAnalytic> getAnalytics() {
        return analytics;
    }

    public void setAnalytics(List<EpisodeAnalytic> analytics) {
        this.analytics = analytics;
    }
}
