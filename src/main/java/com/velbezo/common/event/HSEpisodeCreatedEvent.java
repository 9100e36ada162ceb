/*
 * Carries one HSEpisode given at construction; setHsEpisode can replace it later, so every holder
 * of the same instance sees the change.
 */
package com.velbezo.common.event;

import com.velbezo.episode.model.HSEpisode;

public class HSEpisodeCreatedEvent {

    private HSEpisode hsEpisode;

    public HSEpisodeCreatedEvent(HSEpisode hsEpisode) {
        this.hsEpisode = hsEpisode;
    }

    public HSEpisode getHsEpisode() {
        return hsEpisode;
    }

    public void setHsEpisode(HSEpisode hsEpisode) {
        this.hsEpisode = hsEpisode;
    }
}
