/*
 * Mutable @Keep holder for a download URL, a cache URL, an int download id and an h_2 status. It
 * has no logic of its own, and each field stays null or 0 until its setter is called.
 */
package com.velbezo.download;

import a.e.h_2;

import androidx.annotation.Keep;

@Keep
public class CacheAudio {
    private String cacheUrl ;

    /**
     * Returns null until setStatus has been called.
     */
    public h_2 getStatus() {
        return status;
    }

    private h_2  status;
    private String downloadUrl ;
    private int downloadId;
    public String getCacheUrl() {
        return cacheUrl;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setCacheUrl(String cacheUrl) {
        this.cacheUrl = cacheUrl;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setStatus(h_2 status) {
        this.status = status;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

}
