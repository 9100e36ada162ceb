/*
 * Gson response body that holds one HSPodcast, read from the "podcast" key, next to the
 * BaseResponse fields.
 */
package com.velbezo.dashboard.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import com.velbezo.network.response.BaseResponse;
import com.velbezo.podcast.model.HSPodcast;

@Keep
public class PodcastDetailRsesponse extends BaseResponse
{
    @SerializedName("podcast")
    @Expose
    private HSPodcast podcast;

    public HSPodcast getPodcast() {
        return this.podcast;
    }

    public void setPodcast(HSPodcast paramHSPodcast) {
        this.podcast = paramHSPodcast;
    }
}
