/*
 * Inserts a recording through the DAO on the calling thread. It passes the returned row id to
 * InsertResultNotifier, which is executed on the mainThread executor.
 */
package app.recording.async;

import com.velbezo.record.database.Recording;
import com.velbezo.record.database.RecordingsRepository;
import com.velbezo.record.database.RecordingsRepositoryInterface;

public final class InsertRecordingJob implements Runnable {
    public final Recording recording;
    public final RecordingsRepositoryInterface.OperationResult callback;
    public final RecordingsRepository repository;
    
    public InsertRecordingJob(RecordingsRepository repo, Recording rec,
                              RecordingsRepositoryInterface.OperationResult cb) {

        repository = repo;
        recording = rec;
        callback = cb;
    }
    
    @Override
    public void run() {

        // The id is handed on unchecked; InsertResultNotifier decides success from its sign.
        long insertedId = repository.recordingsDao.insertRecording(recording);
        repository.appExecutors.mainThread.execute(new InsertResultNotifier(insertedId, callback));
    }
}
