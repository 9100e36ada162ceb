package com.velbezo.podcast.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.podcast.model.HSPodcast;

/**
 * Answer to creating or updating a podcast: {"podcast": {...}}.
 */
public class PodcstCreateEditRsesponse extends BaseResponse {

    @Expose
    @SerializedName("podcast")
    private HSPodcast podcast;

    public PodcstCreateEditRsesponse() {
    }

    public HSPodcast getPodcast() {
        return podcast;
    }

    public void setPodcast(HSPodcast podcast) {
        this.podcast = podcast;
    }
}
