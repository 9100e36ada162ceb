/*
 * Mutable holder for one media item's image URL, podcast name and integer type code, with the
 * codes drawn from Type.
 */
package com.velbezo.common.model;

public class HHSMedia {

    /**
     * Codes run from 1 to 5; setMediaType does not check them, so any int can be stored.
     */
    public interface Type {
        int RECORDING = 1;
        int PODCAST = 2;
        int SOUND = 3;
        int BGSOUND = 4;
        int OTHER = 5;
    }

    private String imgUrl;
    private int mediaType; // go to @link{Type}
    private String podcastName;

    public HHSMedia() {
        // New items default to RECORDING; both strings start null.
        mediaType = Type.RECORDING;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getPodcastName() {
        return podcastName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPodcastName(String podcastName) {
        this.podcastName = podcastName;
    }

}
