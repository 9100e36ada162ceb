/*
 * Counts stored recordings through the DAO on the thread running this job. It then posts the count
 * to the callback through the repository's mainThread executor.
 */
package app.recording.async;

import com.velbezo.record.database.RecordingsRepository;
import com.velbezo.record.database.RecordingsRepositoryInterface;

public final class CountRecordingsJob implements Runnable {
    public final RecordingsRepositoryInterface.GetRecordingsCountCallback callback;
    public final RecordingsRepository repository;
    
    public CountRecordingsJob(RecordingsRepository repo, RecordingsRepositoryInterface.GetRecordingsCountCallback cb) {

        repository = repo;
        callback = cb;
    }
    
    @Override
    public void run() {

        int recordingsCount = repository.recordingsDao.getRecordingsCount();
        // The count is held in a local variable so the lambda can capture it.
        repository.appExecutors.mainThread.execute(() -> callback.recordingsCount(recordingsCount));
    }
}
