package com.velbezo.record.database;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The recordings store as the app uses it. Work runs off the main thread; the callbacks are
 * called on the main thread.
 */
public interface RecordingsRepositoryInterface {

    void insertRecording(Recording recording, OperationResult callback);

    void updateRecording(Recording recording, Context context, OperationResult callback);

    /** Renames the file to newName (same directory rule and extension) and updates the row. */
    void updateRecording(Recording recording, String newName, Context context, OperationResult callback);

    void deleteRecording(Recording recording, OperationResult callback);

    LiveData<List<Recording>> getAllRecordings();

    void getRecordingById(int id, GetRecordingCallback callback);

    void getRecordingsCount(GetRecordingsCountCallback callback);

    void deleteAllRecordings();

    interface OperationResult {
        /** A row was inserted with this id. */
        void onInserted(long id);

        void onSuccess();

        void onFailure();
    }

    interface GetRecordingCallback {
        void onSuccess(Recording recording);

        void onFailure();
    }

    interface GetRecordingsCountCallback {
        void recordingsCount(int count);
    }
}
