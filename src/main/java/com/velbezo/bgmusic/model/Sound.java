/*
 * Maps one sound entry from JSON through Gson, with every field kept as a string, and ties it to
 * playback and recordings. isPlaying and isBuffering ask the PlayerManager singleton about its
 * current Recording. They answer for this sound only when that recording's name equals this
 * sound's name, so two sounds with the same name report the same state. toRecording turns the
 * "H:M:S" duration into milliseconds and builds a Recording from the id, name and url.
 */
package com.velbezo.bgmusic.model;

import a.h.a.c.u0;
import app.player.PlayerManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velbezo.record.database.Recording;

import java.util.concurrent.TimeUnit;

public class Sound {

    /**
     * String values the type field is compared against: background music, pre/post clips and
     * effects.
     */
    public interface Type {

        String BG = "background";
        String PRE_POST = "pre-post";
        String EFFECT = "effects";
    }

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("slug")
    private String slug;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("size")
    private String size;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("status")
    private String status;

    public Sound() {
    }

    public Sound(String id, String name, String slug, String url, String duration, String size, String type, String status) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.url = url;
        this.duration = duration;
        this.size = size;
        this.type = type;
        this.status = status;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getSlug() {
        return slug;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Matches the current recording by name, not id. name must be non-null here or equals throws
     * NullPointerException, and with no current recording the answer is false.
     */
    public boolean isPlaying() {
        Recording recording = PlayerManager.getInstance().getCurrentRecording();
        if (recording != null && name.equals(recording.getName())) {
            return PlayerManager.getInstance().isPlaying();
        }
        return false;
    }

    /**
     * Uses the same name match as isPlaying, and also reports false when PlayerManager holds no
     * player instance.
     */
    public boolean isBuffering() {
        Recording recording = PlayerManager.getInstance().getCurrentRecording();
        if (recording != null && name.equals(recording.getName())) {
            u0 player = PlayerManager.getInstance().player;
            // playback state 2 means the player is buffering
            if (player != null && player.a() == 2)
                return true;
        }
        return false;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Needs duration in at least three colon-separated numeric parts and a numeric id, or it
     * throws; parts after the third are ignored. For "01:02:03" the result is 3,600,000 + 120,000
     * + 3,000 = 3,723,000 ms.
     */
    public Recording toRecording() {
        String[] durationArr = duration.split(":");
        // This local duration shadows the field, which is read only by the split above.
        long duration = TimeUnit.HOURS.toMillis(Long.parseLong(durationArr[0]));
        duration += TimeUnit.MINUTES.toMillis(Long.parseLong(durationArr[1]));
        duration += TimeUnit.SECONDS.toMillis(Long.parseLong(durationArr[2]));
        return new Recording(Long.valueOf(id), name, url, duration);
    }
}
