package com.velbezo.record.database;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.velbezo.common.HHSApplication;

import java.util.List;

import app.core.recording.RecordingsHelper;
import app.di.DaggerAppComponent;
import app.recording.async.CountRecordingsJob;
import app.recording.async.DeleteAllRecordingsTask;
import app.recording.async.DeleteRecordingJob;
import app.recording.async.GetRecordingByIdJob;
import app.recording.async.InsertRecordingJob;
import app.recording.async.RenameRecordingJob;
import app.recording.async.UpdateRecordingJob;

/**
 * Posts each operation as a job of app.recording.async to the disk executor; the jobs report back
 * through appExecutors.mainThread.
 */
public class RecordingsRepository implements RecordingsRepositoryInterface {

    public final RecordingsDao recordingsDao;
    public final RecordingsHelper appExecutors;

    /** Takes the executors and the DAO from the application's graph. */
    public RecordingsRepository() {
        this(((DaggerAppComponent) HHSApplication.appGraph).recordingsHelperProvider.get(),
                ((DaggerAppComponent) HHSApplication.appGraph).recordingsDaoProvider.get());
    }

    public RecordingsRepository(RecordingsHelper appExecutors, RecordingsDao recordingsDao) {
        this.appExecutors = appExecutors;
        this.recordingsDao = recordingsDao;
    }

    @Override
    public void insertRecording(Recording recording, OperationResult callback) {
        appExecutors.diskIO.execute(new InsertRecordingJob(this, recording, callback));
    }

    @Override
    public void updateRecording(Recording recording, Context context, OperationResult callback) {
        appExecutors.diskIO.execute(new UpdateRecordingJob(this, recording, callback));
    }

    @Override
    public void updateRecording(Recording recording, String newName, Context context, OperationResult callback) {
        appExecutors.diskIO.execute(new RenameRecordingJob(this, context, newName, recording, callback));
    }

    @Override
    public void deleteRecording(Recording recording, OperationResult callback) {
        appExecutors.diskIO.execute(new DeleteRecordingJob(this, recording, callback));
    }

    @Override
    public LiveData<List<Recording>> getAllRecordings() {
        return recordingsDao.getAllRecordings();
    }

    @Override
    public void getRecordingById(int id, GetRecordingCallback callback) {
        appExecutors.diskIO.execute(new GetRecordingByIdJob(this, id, callback));
    }

    @Override
    public void getRecordingsCount(GetRecordingsCountCallback callback) {
        appExecutors.diskIO.execute(new CountRecordingsJob(this, callback));
    }

    @Override
    public void deleteAllRecordings() {
        appExecutors.diskIO.execute(new DeleteAllRecordingsTask(this));
    }
}
