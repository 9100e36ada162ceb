/*
 * Turns a DAO delete count into a callback: any count above zero posts onSuccess, and zero or less
 * posts onFailure. It posts through the executor instead of calling directly, so the callback runs
 * one task after this one.
 */
package app.recording.async;

import com.velbezo.record.database.RecordingsRepository;
import com.velbezo.record.database.RecordingsRepositoryInterface;

public final class DeleteResultNotifier implements Runnable {
    public final int result;
    public final RecordingsRepositoryInterface.OperationResult callback;
    public final RecordingsRepository repository;
    
    public DeleteResultNotifier(RecordingsRepository repo, int res, RecordingsRepositoryInterface.OperationResult cb) {

        repository = repo;
        result = res;
        callback = cb;
    }
    
    @Override
    public void run() {

        if (result > 0) {
            repository.appExecutors.mainThread.execute(callback::onSuccess);
        } else {
            repository.appExecutors.mainThread.execute(callback::onFailure);
        }
    }
}
