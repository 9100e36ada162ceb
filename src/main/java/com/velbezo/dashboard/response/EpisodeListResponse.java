/*
 * Gson-mapped page of episodes: the keys "episodes", "page", "pageSize", "noOfPages" and "total"
 * each map to one field, and the getters and setters pass values through unchecked. Nothing ties
 * the counters to each other or to the list size, so noOfPages, total and pageSize are only what
 * the server or a caller put in.
 */
package com.velbezo.dashboard.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import com.velbezo.episode.model.HSEpisode;
import com.velbezo.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

@Keep
public class EpisodeListResponse extends BaseResponse
{
    @SerializedName("episodes")
    @Expose
    private List<HSEpisode> episodes = new ArrayList<HSEpisode>();
    @SerializedName("noOfPages")
    @Expose
    private int noOfPages;
    @SerializedName("page")
    @Expose
    private int page;
    @SerializedName("pageSize")
    @Expose
    private int pageSize;
    @SerializedName("total")
    @Expose
    private int total;

    /**
     * Gson can build the object through this constructor, and when it does the field initializers
     * run, which gives the empty-list default.
     */
    public EpisodeListResponse() {
    }

    /**
     * The arguments are ordered page, pageSize, noOfPages, total, episodes, not in field order;
     * the list reference is stored as given.
     */
    public EpisodeListResponse(final int page, final int pageSize, final int noOfPages, final int total, final List<HSEpisode> episodes) {
        this.page = page;
        this.pageSize = pageSize;
        this.noOfPages = noOfPages;
        this.total = total;
        this.episodes = episodes;
    }

    public List<HSEpisode> getEpisodes() {
        return this.episodes;
    }

    public int getNoOfPages() {
        return this.noOfPages;
    }

    public int getPage() {
        return this.page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getTotal() {
        return this.total;
    }

    public void setEpisodes(final List<HSEpisode> episodes) {
        this.episodes = episodes;
    }

    public void setNoOfPages(final int noOfPages) {
        this.noOfPages = noOfPages;
    }

    public void setPage(final int page) {
        this.page = page;
    }

    public void setPageSize(final int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(final int total) {
        this.total = total;
    }
}
