/*
 * Response body for creating or editing an episode: Gson maps the JSON "episode" object onto an
 * HSEpisode, alongside whatever BaseResponse carries.
 */
package com.velbezo.episode.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import com.velbezo.episode.model.HSEpisode;
import com.velbezo.network.response.BaseResponse;

@Keep
public class EpisodeCreateEditRsesponse extends BaseResponse {

    @SerializedName("episode")
    @Expose
    private HSEpisode episode;

    public EpisodeCreateEditRsesponse(HSEpisode episode) {
        this.episode = episode;
    }

    /**
     * The no-argument constructor lets Gson create the instance before it fills the fields.
     */
    public EpisodeCreateEditRsesponse(){}

    public HSEpisode getEpisode() {
        return episode;
    }

    public void setEpisode(HSEpisode episode) {
        this.episode = episode;
    }
}
