/*
 * Calls the callback directly on whatever thread runs it, unlike the notifiers that re-post. A
 * non-null recording goes to onSuccess and null goes to onFailure.
 */
package app.recording.async;

import com.velbezo.record.database.Recording;
import com.velbezo.record.database.RecordingsRepositoryInterface;

public final class GetRecordingNotifier implements Runnable {
    
    public final Recording recording;
    public final RecordingsRepositoryInterface.GetRecordingCallback callback;
    
    public GetRecordingNotifier(Recording record, RecordingsRepositoryInterface.GetRecordingCallback cb) {

        recording = record;
        callback = cb;
    }
    
    @Override
    public void run() {

        if (recording != null) {
            callback.onSuccess(recording);
        } else {
            callback.onFailure();
        }
    }
}
