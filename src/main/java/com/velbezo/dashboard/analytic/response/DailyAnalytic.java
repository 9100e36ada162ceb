/*
 * Gson model of one day of listen analytics: a numeric timestamp, an ISO-8601 string, a date
 * string and a listen count.
 */
package com.velbezo.dashboard.analytic.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyAnalytic {

    @Expose
    @SerializedName("timestamp")
    private Long timestamp;

    @Expose
    @SerializedName("ISO-8601")
    private String iSO8601;

    @Expose
    @SerializedName("date")
    private String date;

    /**
     * Boxed, so a missing or null key leaves null instead of zero; anything that unboxes it must
     * handle that.
     */
    @Expose
    @SerializedName("listens")
    private Long listens;

    /**
     * Gson can use this no-arg constructor before filling the fields.
     */
    public DailyAnalytic() {
    }

    public DailyAnalytic(Long timestamp, String iSO8601, String date, Long listens) {
        this.timestamp = timestamp;
        this.iSO8601 = iSO8601;
        this.date = date;
        this.listens = listens;
    }

    public String getDate() {
        return date;
    }

    public String getISO8601() {
        return iSO8601;
    }

    public Long getListens() {
        return listens;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setISO8601(String iSO8601) {
        this.iSO8601 = iSO8601;
    }

    public void setListens(Long listens) {
        this.listens = listens;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
