package com.velbezo.dashboard.analytic.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Listens counted over the asked range: {"total": n}.
 */
public class TotalAnalytic {

    @Expose
    @SerializedName("total")
    private Long total;

    public Long getTotal() {
        return total;
    }
}
