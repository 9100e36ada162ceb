package com.velbezo.record.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.velbezo.common.model.HHSMedia;

import java.util.Objects;

import app.player.PlayerManager;

/**
 * One row of the "recordings" table. length is in ms for recordings and sounds; timeAdded is epoch
 * ms. The HHSMedia fields travel in the parcel but are not stored in the table.
 */
public class Recording extends HHSMedia implements Parcelable {

    private int id;
    private String name;
    private String filePath;
    private long length;
    private long timeAdded;

    public Recording(String filePath) {
        this.filePath = filePath;
    }

    public Recording(String name, String filePath, long length, long timeAdded) {
        this.name = name;
        this.filePath = filePath;
        this.length = length;
        this.timeAdded = timeAdded;
    }

    public Recording(int id, String name, String filePath, long length, long timeAdded) {
        this(name, filePath, length, timeAdded);
        this.id = id;
    }

    /**
     * For items that come from the server (sounds, episodes): the id is narrowed to int.
     */
    public Recording(long id, String name, String filePath, long length) {
        this((int) id, name, filePath, length, 0);
    }

    protected Recording(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readLong(), in.readLong());
        setImgUrl(in.readString());
        setMediaType(in.readInt());
        setPodcastName(in.readString());
    }

    public static final Creator<Recording> CREATOR = new Creator<Recording>() {
        @Override
        public Recording createFromParcel(Parcel in) {
            return new Recording(in);
        }

        @Override
        public Recording[] newArray(int size) {
            return new Recording[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(filePath);
        dest.writeLong(length);
        dest.writeLong(timeAdded);
        dest.writeString(getImgUrl());
        dest.writeInt(getMediaType());
        dest.writeString(getPodcastName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Recording getCopy() {
        Recording copy = new Recording(id, name, filePath, length, timeAdded);
        copy.setImgUrl(getImgUrl());
        copy.setMediaType(getMediaType());
        copy.setPodcastName(getPodcastName());
        return copy;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getTimeAdded() {
        return timeAdded;
    }

    /** True while the player plays this very item. */
    public boolean isPlaying() {
        PlayerManager manager = PlayerManager.getInstance();
        return equals(manager.getCurrentRecording()) && manager.isPlaying();
    }

    /** True while the player loads this item (player state 2, buffering). */
    public boolean isBuffering() {
        PlayerManager manager = PlayerManager.getInstance();
        return equals(manager.getCurrentRecording()) && manager.player != null && manager.player.a() == 2;
    }

    /**
     * Equal only to an object of the very same class, so subclasses (EpisodeSegment) can cast
     * after calling this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Recording other = (Recording) o;
        return id == other.id && Objects.equals(filePath, other.filePath) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, filePath, name);
    }

    @Override
    public String toString() {
        return "Recording{id=" + id + ", name=" + name + ", filePath=" + filePath + ", length=" + length
                + ", timeAdded=" + timeAdded + "}";
    }
}
