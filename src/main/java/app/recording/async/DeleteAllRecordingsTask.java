/*
 * Deletes all recording rows through the DAO on the calling thread. It takes no callback, so
 * callers get no result or failure signal.
 */
package app.recording.async;

import com.velbezo.record.database.RecordingsRepository;

public final class DeleteAllRecordingsTask implements Runnable {
    public final RecordingsRepository repository;
    
    public DeleteAllRecordingsTask(RecordingsRepository repo) {

        repository = repo;
    }
    
    @Override
    public void run() {

        repository.recordingsDao.deleteAllRecordings();
    }
}
