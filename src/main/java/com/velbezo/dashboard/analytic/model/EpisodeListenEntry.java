/*
 * Chart entry pairing an x position with one episode's listen count, and keeping the
 * EpisodeAnalytic it came from.
 */
package com.velbezo.dashboard.analytic.model;

import a.g.a.a.e.c_2;

import com.velbezo.dashboard.analytic.response.EpisodeAnalytic;

public class EpisodeListenEntry extends c_2 {

    private EpisodeAnalytic episodeAnalytic;

    public EpisodeListenEntry(int x, EpisodeAnalytic episodeAnalytic) {
        // A null episodeAnalytic throws here before anything is stored.
        super(x, episodeAnalytic.getListens());
        this.episodeAnalytic = episodeAnalytic;
    }

    public EpisodeAnalytic getEpisodeAnalytic() {
        return episodeAnalytic;
    }
}
