package com.velbezo.podcast.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.podcast.model.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the languages list; pages count from 1 and noOfPages is the last one.
 */
public class LanguageListResponse extends BaseResponse {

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

    @Expose
    @SerializedName("languages")
    private List<Language> languages = new ArrayList<>();

    public List<Language> getLanguages() {
        return languages;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getNoOfPages() {
        return noOfPages;
    }

    public void setNoOfPages(int noOfPages) {
        this.noOfPages = noOfPages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
