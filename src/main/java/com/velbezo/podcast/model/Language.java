package com.velbezo.podcast.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A podcast language, as in assets/lang.json and the "language" object of the API. Equal when
 * the ids are equal.
 */
public class Language implements Parcelable {

    public static final Creator<Language> CREATOR = new Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel in) {
            return new Language(in.readLong(), in.readString(), in.readString());
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("shortCode")
    private String shortCode;

    public Language(long id, String name, String shortCode) {
        this.id = id;
        this.name = name;
        this.shortCode = shortCode;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortCode() {
        return shortCode;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Language && ((Language) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(shortCode);
    }
}
