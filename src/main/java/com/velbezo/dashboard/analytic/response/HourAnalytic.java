/*
 * Gson model of one hour bucket: the hour, kept as a string, and its listen count.
 */
package com.velbezo.dashboard.analytic.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HourAnalytic {

    @Expose
    @SerializedName("hour")
    private String hour;

    /**
     * Boxed, so it is null rather than zero when the key is missing; unboxing it then would throw.
     */
    @Expose
    @SerializedName("listens")
    private Long listens;

    public HourAnalytic() {}

    public HourAnalytic(String hour, Long listens) {
        this.hour = hour;
        this.listens = listens;
    }

    public String getHour() {
        return hour;
    }

    public Long getListens() {
        return listens;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setListens(Long listens) {
        this.listens = listens;
    }
}
