package com.velbezo.episode.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where an episode's audio is played from, and its length. Null on an episode whose audio is not
 * ready yet.
 */
public class Play implements Parcelable {

    public static final Creator<Play> CREATOR = new Creator<Play>() {
        @Override
        public Play createFromParcel(Parcel in) {
            Play play = new Play();
            play.url = in.readString();
            play.durationInSec = (Long) in.readValue(Long.class.getClassLoader());
            return play;
        }

        @Override
        public Play[] newArray(int size) {
            return new Play[size];
        }
    };

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("durationInSec")
    private Long durationInSec;

    public String getUrl() {
        return url;
    }

    public Long getDurationInSec() {
        return durationInSec;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeValue(durationInSec);
    }
}
