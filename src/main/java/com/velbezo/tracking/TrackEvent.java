package com.velbezo.tracking;

/**
 * Event names passed as they are to Firebase Analytics. The event names are case sensitive, so a
 * changed value is counted as a new event.
 */
public interface TrackEvent {

    String LOGIN = "login";
    String SIGN_UP = "sign_up";
    String CLK_RECORD = "clk_record";
    String CLK_SIGNUP = "clk_signup";
    /**
     * Mixed case is part of the value that is sent.
     */
    String CLK_SIGNIN_GGL = "clk_SignIn_ggl";
    String CLK_LOGIN = "clk_login";
    String CLK_DELETE_REC = "clk_delete_rec";
    String CLK_PODCAST_SELECT = "clk_podcast_select";
    String AUDIO_PLAY = "audio_play";
    String CLK_MERGE = "clk_merge";
    String CLK_SAVE_LATER = "clk_save_later";
    String CLK_CREATE_EPISODE = "clk_create_episode";
    String CLK_FEEDBACK = "clk_feedback";
    String CLK_SHARE_EPISODE = "clk_share_episode";
    String CLK_EDIT_FILE = "clk_edit_file";
    String CLK_UPLOAD_EPISODE = "clk_upload_episode";
    String SCREEN_VIEW = "screen_view";
    String CLK_KEEP_SEL = "clk_keep_sel";
    String CLK_DELETE_SEL = "clk_delete_sel";
    String CLK_5_FORWARD = "clk_5_forward";
    String CLK_5_BACKWARD = "clk_5_backward";
    String CLK_REDO = "clk_redo";
    String CLK_UNDO = "clk_undo";
    String AUDIO_ADDED ="audio_added";
    String CLK_ADD_SOUND ="clk_add_sound";
    String CLK_ADD_PRE_ROLL = "clk_add_pre_roll";
    String CLK_ADD_POST_ROLL ="clk_add_post_roll";

    String CLK_PUBLISH = "clk_publish";

    String CLK_ADD_BG_MUSIC = "clk_add_bg_music";

    String CLK_ADD_FILE = "clk_add_file";

    String CLK_ADD_FROM_FILE = "clk_add_from_file";

    String INSTALL_URL = "install_url";

    String CLK_COPY_PODCAST_URL = "clk_copy_podcast_url";
    String CLK_COPY_EPISODE_URL = "clk_copy_episode_url";
    String CLK_SHARE_PODCAST = "clk_share_podcast";
    String CLK_COPY_RSS = "clk_copy_rss";

    String DAYS_RANGE="days_range";
    String DAYS_RANGE_SPOTIFY="days_range_spotify";

    /**
     * Sent exactly as written, including the double underscore.
     */
    String CLK_COPY_DISTRIBUTED_PLATFORM_URL = "clk_copy_distributed_platform__url";

    /**
     * The value sent differs from the constant name. Reports see only the value.
     */
    String CAMPAIGN = "campaign_details";

}
