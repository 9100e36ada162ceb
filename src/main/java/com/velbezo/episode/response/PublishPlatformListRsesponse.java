/*
 * Response body listing publish platforms: Gson fills the JSON "platforms" array into a list of
 * PublishPlatform, on top of BaseResponse.
 */
package com.velbezo.episode.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import com.velbezo.episode.model.PublishPlatform;
import com.velbezo.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PublishPlatformListRsesponse extends BaseResponse {

    @SerializedName("platforms")
    @Expose
    private List<PublishPlatform> platforms = new ArrayList<>();

    public List<PublishPlatform> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(List<PublishPlatform> platforms) {
        this.platforms = platforms;
    }

}
