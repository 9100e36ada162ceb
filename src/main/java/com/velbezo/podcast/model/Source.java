package com.velbezo.podcast.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "source" object of a podcast; the app keeps it but reads none of it.
 */
public class Source {

    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("name")
    private String name;
}
