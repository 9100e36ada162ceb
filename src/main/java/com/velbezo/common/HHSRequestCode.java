/*
 * Distinct int request codes numbered 0 to 24, each constant with its own value.
 */
package com.velbezo.common;

public interface HHSRequestCode {

	int REQUEST_DANGEROUS_PERMISSIONS = 0;
	int EDIT = 1;
    int PICK_PRE_AUDIO = 2;
    int PICK_POST_AUDIO = 3;
    int PICK_AUDIO_FOR_EDIT = 4;
    int PICK_OTHER_AUDIO = 5;
    int EDIT_PRE_AUDIO = 6;
    int EDIT_POST_AUDIO = 7;
    int EDIT_OTHER_AUDIO = 8;
    int DELETE_PRE_AUDIO = 9;
    int DELETE_POST_AUDIO = 10;
    int EDIT_FINAL_AUDIO = 11;
    /**
     * The numbering skips 12, so a new code can take 12 or 25 without clashing with an existing
     * one.
     */
    int EDIT_LIBRARY_AUDIO = 13;
    int CREATE_EDIT_PODCAST = 14;
    int CREATE_EDIT_EPISODE = 15;
    int PICK_COVER_ART = 16;
    int PICK_SOUND_AUDIO = 17;
    int ADD_BG_MUSIC_OTHER = 18;
    int EDIT_BG_MUSIC_OTHER = 19;
    int REMOVE_BG_MUSIC_OTHER = 20;
    int RC_SIGN_IN_GOOGLE = 21;
    int PICK_EXTERNAL_AUDIO = 22;
    int PICK_EPISODE_AUDIO = 23;
    int PUBLISH_PODCAST = 24;
}
