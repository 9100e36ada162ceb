/*
 * Calls the callback directly. A positive insertedId goes to onInserted with that id, and 0 or a
 * negative value goes to onFailure.
 */
package app.recording.async;

import com.velbezo.record.database.RecordingsRepositoryInterface;

public final class InsertResultNotifier implements Runnable {
    
    public final long insertedId;
    public final RecordingsRepositoryInterface.OperationResult callback;
    
    public InsertResultNotifier(long id, RecordingsRepositoryInterface.OperationResult cb) {

        insertedId = id;
        callback = cb;
    }
    
    @Override
    public void run() {

        if (insertedId > 0) {
            callback.onInserted(insertedId);
        } else {
            callback.onFailure();
        }
    }
}
