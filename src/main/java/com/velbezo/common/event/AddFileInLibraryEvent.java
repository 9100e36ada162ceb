/*
 * Carries one Recording, set in the constructor and read through getRecording; there is no setter.
 */
package com.velbezo.common.event;

import com.velbezo.record.database.Recording;

public class AddFileInLibraryEvent {

    private Recording recording;

    public AddFileInLibraryEvent(Recording recording) {
        this.recording = recording;
    }

    public Recording getRecording() {
        return recording;
    }
}
