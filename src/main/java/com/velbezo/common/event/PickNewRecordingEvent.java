/*
 * Carries one int request code, fixed at construction and read by getReqCode.
 */
package com.velbezo.common.event;

public class PickNewRecordingEvent {

    private int reqCode;

    public PickNewRecordingEvent(int reqCode) {
        this.reqCode = reqCode;
    }

    public int getReqCode() {
        return reqCode;
    }
}
