/*
 * Looks up one recording by id through the DAO on the calling thread. It hands the result, which
 * may be null, to GetRecordingNotifier on the mainThread executor.
 */
package app.recording.async;

import com.velbezo.record.database.Recording;
import com.velbezo.record.database.RecordingsRepository;
import com.velbezo.record.database.RecordingsRepositoryInterface;

public final class GetRecordingByIdJob implements Runnable {
    
    public final int recordingId;
    public final RecordingsRepositoryInterface.GetRecordingCallback callback;
    
    public final RecordingsRepository repository;
    
    public GetRecordingByIdJob(RecordingsRepository repo, int id, RecordingsRepositoryInterface.GetRecordingCallback cb) {

        repository = repo;
        recordingId = id;
        callback = cb;
    }
    
    @Override
    public void run() {

        // A missing id comes back as null, and GetRecordingNotifier turns that into onFailure.
        Recording recording = repository.recordingsDao.getRecordingById(recordingId);
        repository.appExecutors.mainThread.execute(new GetRecordingNotifier(recording, callback));
    }
}
