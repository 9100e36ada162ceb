/*
 * Gson response body that adds a list of PublishPlatform objects, read from the "platforms" key,
 * to the BaseResponse fields; @Keep stops code shrinking from removing or renaming it.
 */
package com.velbezo.dashboard.distribute.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import com.velbezo.episode.model.PublishPlatform;
import com.velbezo.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DistributedPlatformListRsesponse extends BaseResponse
{
    @SerializedName("platforms")
    @Expose
    private List<PublishPlatform> platforms = new ArrayList();

    public List<PublishPlatform> getPlatforms() {
        return this.platforms;
    }

    public void setPlatforms(List<PublishPlatform> paramList) {
        this.platforms = paramList;
    }
}
