/*
 * Timer task that adds 100 to the RecordingService's pausedDuration on each run. While a callback
 * is set, it also reports the elapsed whole seconds and the recorder's current maximum amplitude.
 */
package app.record.recorder;

import com.velbezo.record.service.RecordingService;

import java.util.TimerTask;

public class RecordingTimerTask extends TimerTask {

    public final RecordingService recordingService;

    public RecordingTimerTask(RecordingService recordingService) {
        this.recordingService = recordingService;
    }

    @Override
    public void run() {
        //increase timer by 100
        recordingService.pausedDuration += 100L;

        if (recordingService.callback != null) {
            // The cast binds before the division, so 2500 gives 2 and 2999 also gives 2.
            int seconds = (int) recordingService.pausedDuration / 1000;
            recordingService.callback.update(seconds);
        }
        if (recordingService.callback != null && recordingService.recorder != null) {

            try {
                // Needs a recorder as well as a callback. Any exception from reading the amplitude
                // is printed, and that graph update is skipped.
                int amplitude = recordingService.recorder.getMaxAmplitude();
                recordingService.callback.updateGraph(amplitude);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
