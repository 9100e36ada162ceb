/*
 * Holds one page of a sound listing as parsed by Gson: the page number, page size, page count,
 * total and the sounds on that page, plus whatever BaseResponse adds. @Keep stops code shrinking
 * from removing or renaming the class, so reflection-based parsing still finds it.
 */
package com.velbezo.bgmusic.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velbezo.bgmusic.model.Sound;
import com.velbezo.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SoundListResponse extends BaseResponse {

    @Expose
    @SerializedName("page")
    private int page;

    @Expose
    @SerializedName("pageSize")
    private int pageSize;

    @Expose
    @SerializedName("noOfPages")
    private int noOfPages;

    @Expose
    @SerializedName("total")
    private int total;

    /**
     * Starts as an empty list, so a parsed response with no "sounds" key still returns a non-null
     * list.
     */
    @Expose
    @SerializedName("sounds")
    private List<Sound> sounds = new ArrayList<>();

    public SoundListResponse() {
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getSounds.
     */
    public SoundListResponse(int page, int pageSize, int noOfPages, int total, List<Sound> sounds) {
        this.page = page;
        this.pageSize = pageSize;
        this.noOfPages = noOfPages;
        this.total = total;
        this.sounds = sounds;
    }

    public int getNoOfPages() {
        return noOfPages;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<Sound> getSounds() {
        return sounds;
    }

    public int getTotal() {
        return total;
    }

    public void setNoOfPages(int noOfPages) {
        this.noOfPages = noOfPages;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSounds(List<Sound> sounds) {
        this.sounds = sounds;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
