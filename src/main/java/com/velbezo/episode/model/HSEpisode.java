/*
 * Models an episode as the server delivers it: Gson fills the @Expose fields by their serialized
 * names, and the Parcelable implementation lets the whole record, including nested podcast,
 * category and play, travel between screens. toRecording turns it into a player Recording tagged
 * with media type 2, and isPlaying compares the player's current recording against this episode
 * using that same tag and the id. The status field takes one of the four constants declared at the
 * top. Nullable numbers and booleans are boxed so that "absent" stays distinct from 0 or false,
 * including across parceling.
 */
package com.velbezo.episode.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.player.PlayerManager;

import android.os.Parcel;
import android.os.Parcelable;

import com.velbezo.podcast.model.Category;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.record.database.Recording;

public class HSEpisode implements Parcelable {

    /**
     * Possible values of status; an instance that never receives a status holds 0, which is DRAFT.
     */
    public static final int DRAFT = 0;
    public static final int PROCESSED = 1;
    public static final int PROCESSING = 2;
    public static final int ERROR = 3;

    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("episodeId")
    private Long episodeId;
    @Expose
    @SerializedName("podcastId")
    private Long podcastId;
    @Expose
    @SerializedName("podcast")
    private HSPodcast podcast;
    @Expose
    @SerializedName("category")
    private Category category;
    @Expose
    @SerializedName("podcastUrl")
    private String podcastUrl;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("author")
    private String author;
    @Expose
    @SerializedName("play")
    private Play play;
    @Expose
    @SerializedName("publishTime")
    private String publishTime;
    @Expose
    @SerializedName("publishedOn")
    private Long publishedOn;
    @Expose
    @SerializedName("episodeUrl")
    private String episodeUrl;
    @Expose
    @SerializedName("isNew")
    private Boolean isNew;
    @Expose
    @SerializedName("isDownloaded")
    private Boolean isDownloaded;
    @Expose
    @SerializedName("isPlayed")
    private Boolean isPlayed;
    @Expose
    @SerializedName("isLoved")
    private Boolean isLoved;
    @Expose
    @SerializedName("listen")
    private Long listen;
    /**
     * A primitive, so it is never null and defaults to DRAFT.
     */
    @Expose
    @SerializedName("status")
    private int status;

    public HSEpisode() {}

    /**
     * Sets every field except status, which stays DRAFT.
     */
    public HSEpisode(Long id, Long episodeId, Long podcastId, HSPodcast podcast, Category category, String podcastUrl, String title, String description, String image, String author, Play play, String publishTime, Long publishedOn, String episodeUrl, Boolean isNew, Boolean isDownloaded, Boolean isPlayed, Boolean isLoved, Long listen) {
        this.id = id;
        this.episodeId = episodeId;
        this.podcastId = podcastId;
        this.podcast = podcast;
        this.category = category;
        this.podcastUrl = podcastUrl;
        this.title = title;
        this.description = description;
        this.image = image;
        this.author = author;
        this.play = play;
        this.publishTime = publishTime;
        this.publishedOn = publishedOn;
        this.episodeUrl = episodeUrl;
        this.isNew = isNew;
        this.isDownloaded = isDownloaded;
        this.isPlayed = isPlayed;
        this.isLoved = isLoved;
        this.listen = listen;
    }

    /**
     * Leaves every other field null and status at DRAFT.
     */
    public HSEpisode(Long id) {
        this.id = id;
    }

    /**
     * Must read in exactly the order writeToParcel writes. Each nullable Long is a presence byte
     * (0 means null) followed by the long. Each Boolean is a single byte: 0 for null, 1 for true,
     * anything else for false.
     */
    public HSEpisode(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            episodeId = null;
        } else {
            episodeId = in.readLong();
        }
        if (in.readByte() == 0) {
            podcastId = null;
        } else {
            podcastId = in.readLong();
        }
        // Nested parcelables are read with their own class loaders; a null written by
        // writeParcelable comes back as null.
        podcast = in.readParcelable(HSPodcast.class.getClassLoader());
        category = (Category) in.readParcelable(Category.class.getClassLoader());
        play = (Play) in.readParcelable(Play.class.getClassLoader());
        podcastUrl = in.readString();
        title = in.readString();
        description = in.readString();
        image = in.readString();
        author = in.readString();
        publishTime = in.readString();
        if (in.readByte() == 0) {
            publishedOn = null;
        } else {
            publishedOn = in.readLong();
        }
        episodeUrl = in.readString();
        byte tmpIsNew = in.readByte();
        // For example, byte 2 yields false and byte 0 yields null, so an unknown flag does not
        // turn into false.
        isNew = tmpIsNew == 0 ? null : tmpIsNew == 1;
        byte tmpIsDownloaded = in.readByte();
        isDownloaded = tmpIsDownloaded == 0 ? null : tmpIsDownloaded == 1;
        byte tmpIsPlayed = in.readByte();
        isPlayed = tmpIsPlayed == 0 ? null : tmpIsPlayed == 1;
        byte tmpIsLoved = in.readByte();
        isLoved = tmpIsLoved == 0 ? null : tmpIsLoved == 1;
        if (in.readByte() == 0) {
            listen = null;
        } else {
            listen = in.readLong();
        }
        // Status comes last, matching the final writeInt.
        status = in.readInt();
    }

    public static final Creator<HSEpisode> CREATOR = new Creator<HSEpisode>() {
        @Override
        public HSEpisode createFromParcel(Parcel in) {
            return new HSEpisode(in);
        }

        @Override
        public HSEpisode[] newArray(int size) {
            return new HSEpisode[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(Long episodeId) {
        this.episodeId = episodeId;
    }

    public Long getPodcastId() {
        return podcastId;
    }

    public void setPodcastId(Long podcastId) {
        this.podcastId = podcastId;
    }

    public HSPodcast getPodcast() {
        return podcast;
    }

    public Recording toRecording() {
        // Without play data the recording gets duration 0 and a null path.
        Long duration = play == null ? 0: play.getDurationInSec();
        String filePath = play == null ? null: play.getUrl();
        Recording recording = new Recording(id, title, filePath, duration);
        // media type 2 marks an episode
        recording.setMediaType(2);
        recording.setImgUrl(image);
        // podcast must be set, since its title is read without a null check.
        recording.setPodcastName(podcast.getTitle());
        return recording;
    }

    public void setPodcast(HSPodcast podcast) {
        this.podcast = podcast;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getPodcastUrl() {
        return podcastUrl;
    }

    public void setPodcastUrl(String podcastUrl) {
        this.podcastUrl = podcastUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Play getPlay() {
        return play;
    }

    public void setPlay(Play play) {
        this.play = play;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public Long getPublishedOn() {
        return publishedOn;
    }

    public void setPublishedOn(Long publishedOn) {
        this.publishedOn = publishedOn;
    }

    public String getEpisodeUrl() {
        return episodeUrl;
    }

    public void setEpisodeUrl(String episodeUrl) {
        this.episodeUrl = episodeUrl;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(Boolean aNew) {
        isNew = aNew;
    }

    public Boolean getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(Boolean downloaded) {
        isDownloaded = downloaded;
    }

    public Boolean getIsPlayed() {
        return isPlayed;
    }

    public void setIsPlayed(Boolean played) {
        isPlayed = played;
    }

    public Boolean getIsLoved() {
        return isLoved;
    }

    public void setIsLoved(Boolean loved) {
        isLoved = loved;
    }

    public Long getListen() {
        return listen;
    }

    public void setListen(Long listen) {
        this.listen = listen;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns true only when the player's current recording is an episode, its id equals this id,
     * and the player is playing. id is unboxed only once the first two checks pass, so a null id
     * matters only in that case.
     */
    public boolean isPlaying() {
        Recording current = PlayerManager.getInstance().getCurrentRecording();
        return current != null && current.getMediaType() == 2 && current.getId() == id.longValue() && PlayerManager.getInstance().isPlaying();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte 1 followed by the value; the reading constructor mirrors this layout.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (episodeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(episodeId);
        }
        if (podcastId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(podcastId);
        }
        // Writes the class of each nested object along with its data, so readParcelable can
        // rebuild podcast, category and play.
        dest.writeParcelable(podcast, flags);
        dest.writeParcelable(category, flags);
        dest.writeParcelable(play, flags);
        dest.writeString(podcastUrl);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(author);
        dest.writeString(publishTime);
        if (publishedOn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(publishedOn);
        }
        dest.writeString(episodeUrl);
        // Encodes each flag as three states: null → 0, true → 1, false → 2; for example, isLoved
        // false writes 2.
        dest.writeByte((byte) (isNew == null ? 0 : isNew ? 1 : 2));
        dest.writeByte((byte) (isDownloaded == null ? 0 : isDownloaded ? 1 : 2));
        dest.writeByte((byte) (isPlayed == null ? 0 : isPlayed ? 1 : 2));
        dest.writeByte((byte) (isLoved == null ? 0 : isLoved ? 1 : 2));
        if (listen == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(listen);
        }
        // Written as a plain int with no presence byte, since status cannot be null.
        dest.writeInt(status);
    }
}
