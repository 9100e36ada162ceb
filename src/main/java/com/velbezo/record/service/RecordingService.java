package com.velbezo.record.service;

import app.di.DaggerAppComponent;
import app.record.viewmodel.RecordingViewModel;
import app.util.SessionManager;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.velbezo.R;
import com.velbezo.common.HHSApplication;
import com.velbezo.record.database.Recording;
import com.velbezo.record.database.RecordingsRepository;
import com.velbezo.record.database.RecordingsRepositoryInterface;

import java.util.TimerTask;

public class RecordingService extends Service {

    public final String tag = getClass().getSimpleName();

    public String filePath = null;
    public String displayName = null;
    public static int startCount;


    public MediaRecorder recorder = null;

    public RecordingsRepository repository;
    public long startTime = 0;
    public long pausedDuration = 0;
    public Recording currentRecording;


    public TimerTask timerTask = null;
    public final IBinder binder = new RecordingBinder();


    public boolean isRecording = false;
    public RecordingCallback callback = null;
    public boolean taskRemoved;
    public boolean pendingShare;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAppComponent appGraph = (DaggerAppComponent) HHSApplication.appGraph;
        this.repository = appGraph.recordingsRepositoryProvider.get();
    }

    /*
    Stop recording when the app is swiped away from the recent tasks
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d("VelbeZo  :", "  ontask removed recording callled");
        // Stays true only for the stopRecording call below, so it skips the bound UI update and
        // stops the service itself.
        taskRemoved = true;
        // Marks the take to be synced once the insert callback has given it a database id; that
        // callback checks g0() again before syncing.
        if(a.h.a.f.a_2.g0() && isRecording) {
            pendingShare = true;
        }

        try {
            stopRecording();
        } catch (Exception e) {
            e.printStackTrace();
        }
        taskRemoved = false;
        super.onTaskRemoved(rootIntent);

    }

    public interface RecordingCallback {
        void update(int seconds);

        void updateGraph(int amplitude);
    }


    public class RecordingBinder extends Binder {
        public RecordingService getService() {
            return RecordingService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public void onDestroy() {
        try {
            // Stops only a take still in progress, because stopRecording needs a live recorder.
            if (recorder != null) {
                stopRecording();
            }
            if (callback != null) {
                callback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Static, so it counts start commands across every instance in the process.
        startCount++;
        intent.getBooleanExtra("com.soundrecorder.EXTRA_ACTIVITY_STARTER", false);

        // If the process is killed, the system does not recreate the service to redeliver this
        // start.
        return START_NOT_STICKY;

    }


    /**
     * Call only while recorder is set, since stop() runs first. Returns the saved Recording; its
     * id is set only once onInserted has run.
     */
    public Recording stopRecording() {
        recorder.stop();
        long elapsedMillis = (System.currentTimeMillis() - startTime);

        recorder.release();
        isRecording = false;
        recorder = null;
        // Built without an id. The repository assigns one and onInserted writes it back into
        // currentRecording.
        Recording recording = new Recording(filePath, displayName, elapsedMillis, System.currentTimeMillis());
        // The view model is updated only for a normal stop with a bound client. After a task
        // removal the UI is not touched.
        if (callback != null && !taskRemoved) {
            String savedPath = displayName;
            RecordingViewModel.RecordingCallbackImpl serviceCallback = (RecordingViewModel.RecordingCallbackImpl) callback;
            serviceCallback.viewModel.isRecording.set(false);
            serviceCallback.viewModel.elapsedTime.set(0);
            RecordingViewModel viewModel = serviceCallback.viewModel;
            viewModel.filePath = savedPath;
            viewModel.recording = recording;
            viewModel.progressEvent.setValue(R.string.toast_recording_saved);
        }

        currentRecording = recording;
        repository.insertRecording(recording, new RecordingsRepositoryInterface.OperationResult() {
            @Override
            public void onInserted(long id) {

                currentRecording.setId((int) id);
                if (pendingShare && a.h.a.f.a_2.g0()) {
                    SessionManager.syncRecording(currentRecording);
                    pendingShare = false;
                }
                Log.d("VelbeZo  :", " - stopRecording(): recording added to database");
            }

            @Override
            public void onFailure() {

                Log.d("VelbeZo  :", " - stopRecording(): error in adding recording to database");

            }

            @Override
            public void onSuccess() {
            }
        });

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;

        }
        // With no bound client, or after a task removal, nothing else stops the service, so it
        // stops itself here.
        if (callback == null || taskRemoved) {
            stopSelf();    // This will destroy the service
        }
        stopForeground(true);

        return currentRecording;
    }

}
