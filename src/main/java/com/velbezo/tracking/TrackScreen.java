package com.velbezo.tracking;

/**
 * Screen names sent verbatim as the SCREEN_NAME parameter. Spaces and underscores are part of the
 * value.
 */
public interface TrackScreen {

    String STUDIO = "Studio";
    String LIBRARY = "Library";
    String CREATE = "Create";
    String LOGIN = "Login";
    String SIGNUP = "SignUp";
    String CONGRATULATION = "Congratulation";
    String ANALYTIC = "Analytic";
    String DASHBOARD = "Dashboard";
    String EPISODE_LIST = "Episode List";
    String CREATE_EDIT_EPISODE = "Create_Edit_Episode";
    String CREATE_EDIT_PODCAST = "Create_Edit_Podcast";
    String AUDIO_EDIT = "Audio Edit";
    String INTRO = "Intro";
    String DISTRIBUTION = "Distribution";
    String PUBLISH = "Publish";
}
