/*
 * Writes the given recording through the DAO on the calling thread. The update count goes to
 * UpdateResultNotifier, which is executed on the mainThread executor.
 */
package app.recording.async;

import com.velbezo.record.database.Recording;
import com.velbezo.record.database.RecordingsRepository;
import com.velbezo.record.database.RecordingsRepositoryInterface;

public final class UpdateRecordingJob implements Runnable {
    
    public final Recording recording;
    public final RecordingsRepositoryInterface.OperationResult callback;
    
    public final RecordingsRepository repository;
    
    public UpdateRecordingJob(RecordingsRepository repo, Recording record
            , RecordingsRepositoryInterface.OperationResult cb) {

        repository = repo;
        recording = record;
        callback = cb;
    }
    
    @Override
    public void run() {

        // The count is the number of rows changed; zero means no row matched this recording.
        int updateResult = repository.recordingsDao.updateRecording(recording);
        repository.appExecutors.mainThread.execute(new UpdateResultNotifier(repository, updateResult, callback));
    }
}
