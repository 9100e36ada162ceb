/*
 * Describes one menu entry as an action code plus the icon and label derived from that code. The
 * constructor resolves both through two static switches keyed on the Action constants. The label
 * lookup uses the application-wide context, so an Option can be built without passing a Context,
 * but only once the application instance exists. A code that a switch does not list keeps that
 * switch's default: resource 0 or null text.
 */
package com.velbezo.podcast.model;

import android.content.Context;

import com.velbezo.R;
import com.velbezo.common.HHSApplication;

public class Option {
    /**
     * Public fields, also reachable through the getters and setters below.
     */
    public int action;
    public int resource;
    public String text;

    /**
     * Icon and label are computed once here; changing action later through setAction does not
     * refresh them.
     */
    public Option(int action) {
        this.action = action;
        setResource(getActionResourceontext(action));
        setText(getActionText(HHSApplication.instance.getApplicationContext(), action));
    }

    /**
     * Several actions share one icon; for example, DELETE and DELETE_EPISODE both map to
     * ic_option_delete. ADD_PODCAST and ADD_FROM_SERVER_FILE have no case and return 0, which is
     * not a valid resource id.
     */
    public static int getActionResourceontext(int action) {
        int resource = 0;
        switch (action) {
            case Action.COPY_RSS_LINK_PODCAST:
                resource = R.drawable.ic_option_rss;
                break;
            case Action.DELETE:
            case Action.DELETE_EPISODE:
                resource = R.drawable.ic_option_delete;
                break;
            case Action.EDIT:
            case Action.EDIT_PODCAST:
            case Action.EDIT_EPISODE:
                resource = R.drawable.ic_option_edit;
                break;
            case Action.LOGOUT:
                resource = R.drawable.ic_option_logout;
                break;
            case Action.SHARE_PODCAST:
            case Action.SHARE_EPISODE:
                resource = R.drawable.ic_option_share;
                break;
            case Action.RENAME:
                resource = R.drawable.ic_option_rename;
                break;
            case Action.EDIT_BG:
            case Action.ADD_BG:
                resource = R.drawable.ic_option_add_bg_music;
                break;
            case Action.NEW_RECORDING:
                resource = R.drawable.ic_recording;
                break;
            case Action.DELETE_BG:
                resource = R.drawable.ic_option_delete_bg_music;
                break;
            case Action.ADD_FROM_LIB:
                resource = R.drawable.ic_add;
                break;
            case Action.FEEDBACK:
                resource = R.drawable.ic_feedback;
                break;
            case Action.HELP_CENTRE:
                resource = R.drawable.ic_option_help_centre;
                break;
            case Action.CONTACT_US:
                resource = R.drawable.ic_option_contact_us;
                break;
            case Action.REUPLOAD_EPISODE:
                resource = R.drawable.ic_back_menu;
                break;
        }
        return resource;
    }

    /**
     * Unlike the icon switch, ADD_PODCAST has a label here. ADD_FROM_SERVER_FILE has no case in
     * either switch, so its text is null. EDIT maps to the edit_audio string, while both share
     * actions use the same share string.
     */
    public static String getActionText(Context context, int action) {
        String value = null;
        switch (action) {
            case Action.EDIT_PODCAST:
                value = context.getResources().getString(R.string.edit_podcast);
                break;
            case Action.SHARE_PODCAST:
                value = context.getResources().getString(R.string.share);
                break;
            case Action.DELETE_EPISODE:
                value = context.getResources().getString(R.string.delete);
                break;
            case Action.EDIT_EPISODE:
                value = context.getResources().getString(R.string.edit_episode);
                break;
            case Action.COPY_RSS_LINK_PODCAST:
                value = context.getResources().getString(R.string.copy_rss);
                break;
            case Action.SHARE_EPISODE:
                value = context.getResources().getString(R.string.share);
                break;
            case Action.DELETE:
                value = context.getResources().getString(R.string.delete);
                break;
            case Action.EDIT:
                value = context.getResources().getString(R.string.edit_audio);
                break;
            case Action.LOGOUT:
                value = context.getResources().getString(R.string.logout);
                break;
            case Action.RENAME:
                value = context.getResources().getString(R.string.rename);
                break;
            case Action.ADD_BG:
                value = context.getResources().getString(R.string.context_menu_add_bg);
                break;
            case Action.EDIT_BG:
                value = context.getResources().getString(R.string.context_menu_edit_bg);
                break;
            case Action.DELETE_BG:
                value = context.getResources().getString(R.string.context_menu_del_bg);
                break;
            case Action.NEW_RECORDING:
                value = context.getResources().getString(R.string.create_recording);
                break;
            case Action.ADD_FROM_LIB:
                value = context.getResources().getString(R.string.add_from_library);
                break;
            case Action.FEEDBACK:
                value = context.getResources().getString(R.string.feedback);
                break;
            case Action.HELP_CENTRE:
                value = context.getResources().getString(R.string.help_centre);
                break;
            case Action.CONTACT_US:
                value = context.getResources().getString(R.string.contact_us);
                break;
            case Action.ADD_PODCAST:
                value = context.getResources().getString(R.string.add_podcast);
                break;
            case Action.REUPLOAD_EPISODE:
                value = context.getResources().getString(R.string.reupload_epi);
                break;
        }
        return value;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Codes are plain ints and are not declared in numeric order. Every value is distinct, which
     * the switches depend on, since duplicate case labels would not compile.
     */
    public interface Action {
        int ADD_PODCAST = 8;
        int EDIT_PODCAST = 1;
        int SHARE_PODCAST = 2;
        int COPY_RSS_LINK_PODCAST = 3;
        int LOGOUT = 4;
        int EDIT_EPISODE = 5;
        int SHARE_EPISODE = 6;
        int DELETE_EPISODE = 7;
        int DELETE = 9;
        int EDIT = 10;
        int RENAME = 11;
        int EDIT_BG = 12;
        int ADD_BG = 13;
        int DELETE_BG = 14;
        int NEW_RECORDING = 15;
        int ADD_FROM_LIB = 16;
        int FEEDBACK = 17;
        int REUPLOAD_EPISODE = 19;
        int HELP_CENTRE = 20;
        int CONTACT_US = 21;
        int ADD_FROM_SERVER_FILE = 18;
    }
}
