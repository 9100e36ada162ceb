/*
 * Keeps the HSPodcast passed to its constructor in a private field.
 */
package com.velbezo.common.event;

import com.velbezo.podcast.model.HSPodcast;

public class SelectedPodcastChangeEvent {

    private HSPodcast hsPodcast;

    public SelectedPodcastChangeEvent(HSPodcast hsPodcast) {
        this.hsPodcast = hsPodcast;
    }
}
