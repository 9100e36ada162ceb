package com.velbezo.dashboard.analytic.response;

import a.h.c.d0.a_2;
import a.h.c.d0.c_2;

/**
 * One day's listen count. The same day is carried as a numeric timestamp, an ISO-8601 string and a
 * date string.
 */
public class DailyAnalytic {

    @a_2
    @c_2("timestamp")
    private Long timestamp;

    @a_2
    @c_2("ISO-8601")
    private String iSO8601;

    @a_2
    @c_2("date")
    private String date;

    /**
     * Boxed Long, so it stays null when unset. Callers that unbox it must check for null first.
     */
    @a_2
    @c_2("listens")
    private Long listens;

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
