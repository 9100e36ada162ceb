/*
 * Holds a podcast record filled by Gson from JSON and carried between Android components as a
 * Parcelable. In the parcel, each nullable Long is a one-byte presence flag, followed by the value
 * when the flag is set. The Parcel constructor must read every field in exactly the order
 * writeToParcel writes it. Identity rests on id alone: equals, hashCode and compareTo all look
 * only at it, so records with the same id count as the same podcast in sets, maps and sorting.
 */
package com.velbezo.podcast.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class HSPodcast implements Comparable, Parcelable {

    /**
     * Creator required by the Parcelable contract; it rebuilds instances through the Parcel
     * constructor and allocates typed arrays.
     */
    public static final Creator<HSPodcast> CREATOR = new Creator<HSPodcast>() {
        @Override
        public HSPodcast createFromParcel(Parcel in) {
            return new HSPodcast(in);
        }

        @Override
        public HSPodcast[] newArray(int size) {
            return new HSPodcast[size];
        }
    };
    /**
     * Named values for the states held in the status field.
     */
    public static int PUBLISHED = 1;
    public static int PROCESSING = 2;
    public static int PROCESSED_UNPUBLISHED = 0;
    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("podcastId")
    private Long podcastId;

    @Expose
    @SerializedName("categoryId")
    private Long categoryId;

    @Expose
    @SerializedName("featuredId")
    private Long featuredId;

    /**
     * Gson fills title from either a "title" or a "name" key; when a JSON object has both, the one
     * processed last wins.
     */
    @Expose
    @SerializedName(value = "title", alternate = "name")
    private String title;

    @Expose
    @SerializedName("author")
    private String author;

    @Expose
    @SerializedName("rss")
    private String rss;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("episodes")
    private Long episodes;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("keywords")
    private String keywords;

    @Expose
    @SerializedName("website")
    private String website;

    @Expose
    @SerializedName("subscriber")
    private Long subscriber;

    @Expose
    @SerializedName("listen")
    private Long listen;

    @Expose
    @SerializedName("status")
    private Long status;

    /**
     * Primitive booleans read false when the JSON omits them, because the object starts from the
     * no-arg constructor's defaults.
     */
    @Expose
    @SerializedName("canPublish")
    private boolean canPublish;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("category")
    private Category category;

    @Expose
    @SerializedName("language")
    private Language language;

    @Expose
    @SerializedName("isExplicit")
    private boolean isExplicit;

    @Expose
    @SerializedName("episodesInProcess")
    private boolean episodesInProcess;

    @Expose
    @SerializedName("featured")
    private Featured featured;

    @Expose
    @SerializedName("source")
    private Source source;

    @Expose
    @SerializedName("typeLabel")
    private String typeLabel;

    /**
     * Stays null unless the JSON supplies a "genres" key.
     */
    @Expose
    @SerializedName("genres")
    private List<Object> genres = null;


    public HSPodcast() {
    }

    /**
     * Reads in writeToParcel's order. Each nullable Long is preceded by a flag byte, where 0 means
     * null; for an id of 42 the reads are flag 1, then the long 42.
     */
    public HSPodcast(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            podcastId = null;
        } else {
            podcastId = in.readLong();
        }
        if (in.readByte() == 0) {
            categoryId = null;
        } else {
            categoryId = in.readLong();
        }
        if (in.readByte() == 0) {
            featuredId = null;
        } else {
            featuredId = in.readLong();
        }
        // A nested Parcelable is looked up with its own class's loader so that unmarshalling can
        // find the type.
        category = in.readParcelable(Category.class.getClassLoader());
        title = in.readString();
        author = in.readString();
        image = in.readString();
        url = in.readString();
        if (in.readByte() == 0) {
            episodes = null;
        } else {
            episodes = in.readLong();
        }
        keywords = in.readString();
        description = in.readString();
        website = in.readString();
        if (in.readByte() == 0) {
            subscriber = null;
        } else {
            subscriber = in.readLong();
        }
        if (in.readByte() == 0) {
            listen = null;
        } else {
            listen = in.readLong();
        }
        language = in.readParcelable(Language.class.getClassLoader());
        typeLabel = in.readString();
        rss = in.readString();
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readLong();
        }
        // Booleans travel as single bytes, and any nonzero byte reads as true.
        canPublish = in.readByte() != 0;
        episodesInProcess = in.readByte() != 0;
        isExplicit = in.readByte() != 0;
    }

    /**
     * Orders by ascending id: with ids 5 and 9, comparing 5 to 9 gives -1 and the reverse gives 1.
     * An object that is not an HSPodcast always makes this one compare as smaller.
     */
    @Override
    public int compareTo(Object obj) {
        if (obj instanceof HSPodcast) {
            final HSPodcast podcast = (HSPodcast) obj;
            // Objects.equals gives 0 for equal ids, including when both are null, before any
            // numeric comparison.
            if (Objects.equals(podcast.id, id)) return 0;
            return id > podcast.id ? 1 : -1;
        }
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        // Uses id alone, matching hashCode and compareTo, so records with equal ids are equal even
        // when every other field differs.
        return o instanceof HSPodcast && id.equals(((HSPodcast) o).getId());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null id to 0.
        return Objects.hashCode(id);
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getEpisodes() {
        return episodes;
    }

    public void setEpisodes(Long episodes) {
        this.episodes = episodes;
    }

    public Featured getFeatured() {
        return featured;
    }

    public void setFeatured(Featured featured) {
        this.featured = featured;
    }

    public Long getFeaturedId() {
        return featuredId;
    }

    public void setFeaturedId(Long featuredId) {
        this.featuredId = featuredId;
    }

    public List<Object> getGenres() {
        return genres;
    }

    public void setGenres(List<Object> genres) {
        this.genres = genres;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public Long getListen() {
        return listen;
    }

    public void setListen(Long listen) {
        this.listen = listen;
    }

    public Long getPodcastId() {
        return podcastId;
    }

    public void setPodcastId(Long podcastId) {
        this.podcastId = podcastId;
    }

    public String getRss() {
        return rss;
    }

    public void setRss(String rss) {
        this.rss = rss;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Long getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Long subscriber) {
        this.subscriber = subscriber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public boolean isCanPublish() {
        return canPublish;
    }

    public void setCanPublish(boolean canPublish) {
        this.canPublish = canPublish;
    }

    public boolean isExplicit() {
        return isExplicit;
    }

    public void setExplicit(boolean value) {
        this.isExplicit = value;
    }

    public boolean isEpisodesInProcess() {
        return episodesInProcess;
    }

    public void setEpisodesInProcess(boolean value) {
        this.episodesInProcess = value;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Long writes 1 followed by the value, or a single 0 for null; the reader
        // must check that byte before reading a long.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (podcastId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(podcastId);
        }
        if (categoryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(categoryId);
        }
        if (featuredId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(featuredId);
        }
        // The flags are passed on so nested Parcelables see the same write context.
        dest.writeParcelable(category, flags);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(image);
        dest.writeString(url);
        if (episodes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(episodes);
        }
        dest.writeString(keywords);
        dest.writeString(description);
        dest.writeString(website);
        if (subscriber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(subscriber);
        }
        if (listen == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(listen);
        }
        dest.writeParcelable(language, flags);
        dest.writeString(typeLabel);
        dest.writeString(rss);
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(status);
        }
        // Written last, in the order canPublish, episodesInProcess, isExplicit, which the
        // constructor mirrors.
        dest.writeByte((byte) (canPublish ? 1 : 0));
        dest.writeByte((byte) (episodesInProcess ? 1 : 0));
        dest.writeByte((byte) (isExplicit ? 1 : 0));
    }
}
