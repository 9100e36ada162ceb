/*
 * Stops the RecordingService's recording when MediaRecorder reports that the maximum duration was
 * reached. Every other info code, and the extra value, is ignored.
 */
package app.record.recorder;

import android.media.MediaRecorder;

import com.velbezo.record.service.RecordingService;

public final class MediaRecorderInfoListener implements MediaRecorder.OnInfoListener {

    public final RecordingService recordingService;

    public MediaRecorderInfoListener(RecordingService recordingService) {
        this.recordingService = recordingService;
    }

    @Override
    public final void onInfo(MediaRecorder recorder, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            recordingService.stopRecording();
        }
    }
}
