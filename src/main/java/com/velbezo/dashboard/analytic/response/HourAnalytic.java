package com.velbezo.dashboard.analytic.response;

import a.h.c.d0.a_2;
import a.h.c.d0.c_2;

/**
 * One hour's listen count. The hour is held as a String, not a number.
 */
public class HourAnalytic {

    @a_2
    @c_2("hour")
    private String hour;

    /**
     * Boxed Long, so it stays null when unset.
     */
    @a_2
    @c_2("listens")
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
