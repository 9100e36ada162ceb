package com.velbezo.library.model;

import android.view.View;

import com.velbezo.record.database.Recording;

/**
 * A tapped row: the view that was tapped (the anchor for a menu) and its recording.
 */
public class ClickedRecordedViewItem {
    private final View view;
    private final Recording recording;

    public ClickedRecordedViewItem(View view, Recording recording) {
        this.view = view;
        this.recording = recording;
    }

    public View getView() {
        return view;
    }

    public Recording getRecording() {
        return recording;
    }
}
