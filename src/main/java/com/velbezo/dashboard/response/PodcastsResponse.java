/*
 * Gson-mapped page of podcasts with the same keys as the episode list, but its counters are boxed
 * Long values and its podcasts list starts as null. The accessors store and return values
 * unchecked.
 */
package com.velbezo.dashboard.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.velbezo.network.response.BaseResponse;
import com.velbezo.podcast.model.HSPodcast;

import java.util.List;

public class PodcastsResponse extends BaseResponse
{
    @SerializedName("noOfPages")
    @Expose
    private Long noOfPages;
    @SerializedName("page")
    @Expose
    private Long page;
    @SerializedName("pageSize")
    @Expose
    private Long pageSize;
    @SerializedName("podcasts")
    @Expose
    private List<HSPodcast> podcasts = null;
    @SerializedName("total")
    @Expose
    private Long total;

    public PodcastsResponse() {
    }

    /**
     * The arguments follow EpisodeListResponse's order, page, pageSize, noOfPages, total, then the
     * list, which is stored without a copy.
     */
    public PodcastsResponse(final Long page, final Long pageSize, final Long noOfPages, final Long total, final List<HSPodcast> podcasts) {

        this.page = page;
        this.pageSize = pageSize;
        this.noOfPages = noOfPages;
        this.total = total;
        this.podcasts = podcasts;
    }

    public Long getNoOfPages() {
        return this.noOfPages;
    }

    public Long getPage() {
        return this.page;
    }

    public Long getPageSize() {
        return this.pageSize;
    }

    public List<HSPodcast> getPodcasts() {
        return this.podcasts;
    }

    public Long getTotal() {
        return this.total;
    }

    public void setNoOfPages(final Long noOfPages) {
        this.noOfPages = noOfPages;
    }

    public void setPage(final Long page) {
        this.page = page;
    }

    public void setPageSize(final Long pageSize) {
        this.pageSize = pageSize;
    }

    public void setPodcasts(final List<HSPodcast> podcasts) {
        this.podcasts = podcasts;
    }

    public void setTotal(final Long total) {
        this.total = total;
    }
}
