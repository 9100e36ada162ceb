/*
 * Carries an HSEpisode and an isAfterAudioUpload flag, both fixed in the constructor, with getters
 * and no setters.
 */
package com.velbezo.common.event;

import com.velbezo.episode.model.HSEpisode;

public class HSEpisodeUpdateEvent {

    private HSEpisode hsEpisode;

    public HSEpisodeUpdateEvent(HSEpisode hsEpisode, boolean isAfterAudioUpload) {
        this.hsEpisode = hsEpisode;
        this.isAfterAudioUpload = isAfterAudioUpload;
    }

    public HSEpisode getHsEpisode() {
        return hsEpisode;
    }

    /**
     * Declared below the constructor but still assigned there.
     */
    private boolean isAfterAudioUpload;

    public boolean isAfterAudioUpload() {
        return isAfterAudioUpload;
    }
}
