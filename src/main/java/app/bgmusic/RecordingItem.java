/*
 * Holds one Recording for a list entry; the constructor keeps only the recording and ignores its
 * type argument.
 */
package app.bgmusic;

import com.velbezo.record.database.Recording;

public class RecordingItem {

    public Recording recording;

    public RecordingItem(int type, Recording recording) {
        this.recording = recording;
    }
}
