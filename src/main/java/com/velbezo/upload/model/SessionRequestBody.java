/*
 * Carries the podcast and episode ids plus upload type and MIME type for an upload-session
 * request, mapped to JSON through Gson annotations and passed between Android components as a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order: a presence byte
 * then a long for podcastId, the same for episodeId, then the two strings. Subclasses extend this
 * format by calling super first and appending their own fields after it.
 */
package com.velbezo.upload.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionRequestBody implements Parcelable {
    @Expose
    @SerializedName("podcastId")
    private Long podcastId;
    @Expose
    @SerializedName("episodeId")
    private Long episodeId;
    @Expose
    @SerializedName("uploadType")
    private String uploadType;
    @Expose
    @SerializedName("mimeType")
    private String mimeType;

    public static final Creator<SessionRequestBody> CREATOR = new Creator<SessionRequestBody>() {
        @Override
        public SessionRequestBody createFromParcel(Parcel in) {
            return new SessionRequestBody(in);
        }

        @Override
        public SessionRequestBody[] newArray(int size) {
            return new SessionRequestBody[size];
        }
    };

    public SessionRequestBody(){}
    /**
     * Reads back in exactly the order writeToParcel wrote. A presence byte of 0 restores null,
     * otherwise the next long is the value; for example bytes 1, 42, 0 give podcastId 42 and
     * episodeId null, and the two strings follow.
     */
    public SessionRequestBody(Parcel parcel){
        if (parcel.readByte() == 0) {
            podcastId = null;
        } else {
            podcastId = parcel.readLong();
        }
        if (parcel.readByte() == 0) {
            episodeId = null;
        } else {
            episodeId = parcel.readLong();
        }
        uploadType = parcel.readString();
        mimeType = parcel.readString();
    }
    public SessionRequestBody(Long podcastId, Long episodeId, String uploadType , String mimeType) {
        super();
        this.podcastId = podcastId;
        this.episodeId = episodeId;
        this.uploadType = uploadType;
        this.mimeType = mimeType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no nullable long, so a flag byte records whether a long follows; calling
        // writeLong on a null Long would throw while unboxing.
        if (podcastId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(podcastId);
        }
        if (episodeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(episodeId);
        }
        dest.writeString(uploadType);
        dest.writeString(mimeType);
    }

    public Long getPodcastId() {
        return podcastId;
    }

    public Long getEpisodeId() {
        return episodeId;
    }

    public String getUploadType() {
        return uploadType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setPodcastId(Long podcastId) {
        this.podcastId = podcastId;
    }

    public void setEpisodeId(Long episodeId) {
        this.episodeId = episodeId;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Known values for uploadType, though setUploadType accepts any String.
     */
    public interface UploadType {
        String AUDIO = "audio";
        String IMAGE = "image";
    }
}
