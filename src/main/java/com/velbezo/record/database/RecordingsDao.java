package com.velbezo.record.database;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Access to the "recordings" table. Every method but getAllRecordings runs on the calling thread
 * and must not be called on the main thread.
 */
public interface RecordingsDao {

    /** @return the new row id, or -1 on failure */
    long insertRecording(Recording recording);

    /** @return the number of rows changed (matched by id) */
    int updateRecording(Recording recording);

    /** @return the number of rows removed (matched by id) */
    int deleteRecording(Recording recording);

    /** @return the row, or null if there is none with that id */
    Recording getRecordingById(int id);

    int getRecordingsCount();

    void deleteAllRecordings();

    /** Newest first; the list is read again after every write. */
    LiveData<List<Recording>> getAllRecordings();
}
