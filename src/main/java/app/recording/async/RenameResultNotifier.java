/*
 * Applies the outcome of a rename update. When the count is positive it copies the new name and
 * path onto the caller's original Recording and then posts onSuccess. Otherwise it posts onFailure
 * and leaves the original unchanged.
 */
package app.recording.async;

import com.velbezo.record.database.Recording;
import com.velbezo.record.database.RecordingsRepository;
import com.velbezo.record.database.RecordingsRepositoryInterface;

public final class RenameResultNotifier implements Runnable {
    
    public final int updateResult;
    public final Recording recording;
    public final String newName;
    public final Recording newRecording;
    public final RecordingsRepositoryInterface.OperationResult callback;
    public final RecordingsRepository repository;
    
    public RenameResultNotifier(RecordingsRepository repo, int result, Recording record
            , String name, Recording newR,
                         RecordingsRepositoryInterface.OperationResult cb) {

        repository = repo;
        updateResult = result;
        recording = record;
        newName = name;
        newRecording = newR;
        callback = cb;
    }
    
    @Override
    public void run() {

        if (updateResult > 0) {
            //updating the value of the original object
            recording.setName(newName);
            recording.setFilePath(newRecording.getFilePath());
            // The fields are set before the callback is posted, so onSuccess already sees the
            // renamed values.
            repository.appExecutors.mainThread.execute(callback::onSuccess);
        } else {
            repository.appExecutors.mainThread.execute(callback::onFailure);
        }
    }
}
