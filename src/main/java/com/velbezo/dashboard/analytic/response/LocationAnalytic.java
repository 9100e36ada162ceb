/*
 * Gson model of one city's listens, with a centroid count and a Location object, plus a shortened
 * city name for labels.
 */
package com.velbezo.dashboard.analytic.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

public class LocationAnalytic {

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("listens")
    private Long listens;

    @Expose
    @SerializedName("centroid_count")
    private Long centroidCount;

    @Expose
    @SerializedName("location")
    private Location location;

    public LocationAnalytic() {
    }

    public LocationAnalytic(String city, Long listens, Long centroidCount, Location location) {
        this.city = city;
        this.listens = listens;
        this.centroidCount = centroidCount;
        this.location = location;
    }

    public Long getCentroidCount() {
        return centroidCount;
    }

    public String getCity() {
        return city;
    }

    /**
     * A null or empty city gives an empty string. A name longer than six characters becomes its
     * first six plus two dots, so "Amsterdam" gives "Amster..". A name of six or fewer characters
     * comes back unchanged.
     */
    public String getCityLabel() {
        if (TextUtils.isEmpty(city))
            return "";
        if (city.length() > 6)
            return city.substring(0, 6) + "..";
        return city;
    }

    public Long getListens() {
        return listens;
    }

    public Location getLocation() {
        return location;
    }

    public void setCentroidCount(Long centroidCount) {
        this.centroidCount = centroidCount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setListens(Long listens) {
        this.listens = listens;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
