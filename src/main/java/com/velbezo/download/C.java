/*
 * Path fragments for directories; each one except DIR_INTERLUDE starts with "/", so only
 * DIR_INTERLUDE needs FORWARD_SLASH before it when joined to a base path.
 */
package com.velbezo.download;

public interface C {

    String FORWARD_SLASH = "/" ;
    String DIR_SOUND = "/sound" ;
    String DIR_BG_MUSIC = "/bg" ;
    String DIR_PROCESS = "/edit" ;
    String DIR_FFM = "/ffm" ;
    String DIR_PRE_POST = "/pre_post" ;
    String DIR_BG_APPLIED = "/bg_applied" ;
    String DIR_INTERLUDE = "interlude";
}
