/*
 * Int action codes 0x01 through 0x09, one per action, with no two sharing a value.
 */
package com.velbezo.common;

public interface HHSAction {

    int Edit = 0x01;
    int DELETE = 0x02;
    int ADD = 0x03;
    int PLAY = 0x04;
    int ADD_BG_MUSIC = 0x05;
    int EDIT_BG_MUSIC = 0x06;
    int DELETE_BG_MUSIC = 0x07;
    int OPTION_MENU = 0x08;
    int EDIT_EPISODE = 0x09;
}
