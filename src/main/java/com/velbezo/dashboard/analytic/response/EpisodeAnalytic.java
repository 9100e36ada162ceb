/*
 * Gson model of one episode's listen count with its id and title, plus a helper that shortens the
 * title for chart labels.
 */
package com.velbezo.dashboard.analytic.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

public class EpisodeAnalytic {

    @Expose
    @SerializedName("episodeId")
    private Long episodeId;

    @Expose
    @SerializedName("episodeTitle")
    private String episodeTitle;

    /**
     * Boxed Long, so it is null when the key is missing.
     */
    @Expose
    @SerializedName("listens")
    private Long listens;

    public EpisodeAnalytic() {
    }

    public EpisodeAnalytic(Long episodeId, String episodeTitle, Long listens) {
        this.episodeId = episodeId;
        this.episodeTitle = episodeTitle;
        this.listens = listens;
    }

    public Long getEpisodeId() {
        return episodeId;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    /**
     * A null or empty title gives an empty string. A title longer than six characters keeps its
     * first six plus two dots, so "Episode One" becomes "Episod..". A title of six or fewer
     * characters is returned whole.
     */
    public String getEpisodeTitleLabel() {
        if (TextUtils.isEmpty(episodeTitle))
            return "";

        if (episodeTitle.length() > 6)
            return episodeTitle.substring(0, 6) + "..";

        return episodeTitle;
    }

    public Long getListens() {
        return listens;
    }

    public void setEpisodeId(Long episodeId) {
        this.episodeId = episodeId;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public void setListens(Long listens) {
        this.listens = listens;
    }
}
