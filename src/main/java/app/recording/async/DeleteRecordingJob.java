/*
 * Deletes a recording's file first and only then its database row, reporting through the callback
 * on the mainThread executor. A failed file delete reports failure and leaves the row in place.
 */
package app.recording.async;

import com.velbezo.record.database.Recording;
import com.velbezo.record.database.RecordingsRepository;
import com.velbezo.record.database.RecordingsRepositoryInterface;

import java.io.File;

public final class DeleteRecordingJob implements Runnable {
    public final RecordingsRepository repository;
    public final Recording recording;
    public final RecordingsRepositoryInterface.OperationResult callback;
    
    
    public DeleteRecordingJob(RecordingsRepository repo, Recording rec,
                              RecordingsRepositoryInterface.OperationResult cb) {

        repository = repo;
        recording = rec;
        callback = cb;
    }
    
    @Override
    public void run() {

        //delete file from file system
        File file = new File(recording.getFilePath());
        // File.delete returns false when the file is already missing, so such a recording takes
        // the failure branch.
        boolean isDeleted = file.delete();
        
        //complain if delete failed
        if (!isDeleted) {
            repository.appExecutors.mainThread.execute(callback::onFailure);
        } else {
            //remove entry from the db
            int result = repository.recordingsDao.deleteRecording(recording);
            // The row count goes to DeleteResultNotifier, which runs on the executor and then
            // posts the callback through it once more.
            repository.appExecutors.mainThread.execute(new DeleteResultNotifier(repository, result, callback));
        }
    }
}
