package com.velbezo.studio.model;

import app.audio.TrackMetadata;
import app.util.FileNameUtils;

import android.text.TextUtils;

import com.velbezo.record.database.Recording;

public class EpisodeSegment extends Recording {

    /**
     * Placeholder labels that getFileName shows while a slot has no file.
     */
    public static String PRE_ROLL = "Pre Roll";
    public static String POST_ROLL = "Post Roll";
    public static String ADD_FILE = "Add file";
    public static String ADD_BG_MUSIC = "Add Background Music";


    /**
     * Current index of the track
     */
    private int index;

    /**
     * Type of the track
     */
    private int type;

    private String size;

    /**
     * File path of the track
     */
    private String filePathBase;

    private String filePathBG;

    public EpisodeSegment(int type, String filePathBase, String size) {
        super(filePathBase);
        String stripFileName = TrackMetadata.stripPathAndExtension(filePathBase);
        this.setName(stripFileName);
        this.type = type;
        this.size = size;
        this.filePathBase = filePathBase;
    }


    public EpisodeSegment(int type, String filePathBase, long duration ) {
        super(filePathBase);
        String stripFileName = TrackMetadata.stripPathAndExtension(filePathBase);
        this.setName(stripFileName);
        this.setLength(duration);
        this.type = type;
        this.size = size;
        this.filePathBase = filePathBase;
    }

    /**
     * Takes the name as given instead of deriving it from the path.
     */
    public EpisodeSegment(int type, String  name,  String filePath, long duration, long timeAdded) {
        super(name, filePath,  duration, timeAdded);
        this.type = type;
        this.filePathBase = filePath;
    }



    /**
     * For an empty file path, roll, music and file slots return their placeholder label. MAIN_FILE
     * and unknown types return the stripped name, which may then be empty.
     */
    public String getFileName() {
        String name = TrackMetadata.stripPathAndExtension(getFilePathBase());
        switch (type) {
            case Type.PRE_ROLL: {
                return isFileNameEmpty() ? PRE_ROLL : name;
            }
            case Type.POST_ROLL: {
                return isFileNameEmpty() ? POST_ROLL : name;
            }
            case Type.BG_ROLL: {
                return isFileNameEmpty() ? ADD_BG_MUSIC : name;
            }
            case Type.FILE: {
                return isFileNameEmpty() ? ADD_FILE : name;
            }
            case Type.MAIN_FILE: {
                return name;
            }
            default:
                return name;
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return the filePath
     */
    public String getFilePathBase() {
        return filePathBase;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only when Recording's own equality holds and type and index also match.
        if (super.equals(obj)) {
            EpisodeSegment track = (EpisodeSegment) obj;
            return type == track.type && index == track.index;
        }
        return false;
    }

    /**
     * Values held in type; getFileName chooses its placeholder by them.
     */
    public interface Type {
        int PRE_ROLL = 1;

        int MAIN_FILE = 2;


        int FILE = 3;

        int POST_ROLL = 4;

        int BG_ROLL = 5;

    }

    /**
     * @param filePath the filePath to set
     */
    public void setFilePathBase(String filePath) {
        this.filePathBase = filePath;
    }




    /**
     * @return the size
     */
    public String getSize() {
        return size;
    }

    /**
     * @param size the size to set
     */
    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Reads the duration again on every call. Long.parseLong throws NumberFormatException if the
     * result is null or not a whole decimal number.
     */
    public long getDuration() {
        String durationStr = FileNameUtils.getDuration(new StringBuilder("asset:///").append(getFilePath()).toString());
        return Long.parseLong(durationStr);
    }

    /**
     * Tests the inherited file path, not filePathBase, even though getFileName derives the shown
     * name from filePathBase.
     */
    public boolean isFileNameEmpty() {
        return TextUtils.isEmpty(getFilePath());
    }

    public String getFilePathBG() {
        return filePathBG;
    }

    public void setFilePathBG(String filePathBG) {
        this.filePathBG = filePathBG;
    }
}
