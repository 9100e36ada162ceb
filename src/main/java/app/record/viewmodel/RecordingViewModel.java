/*
 * Holds the recording screen's state and links it to a bound RecordingService. On connect, the
 * ServiceConnection stores the service, marks it bound, installs serviceListener as the service's
 * callback and copies the service's recording flag. On disconnect it clears both the callback and
 * the reference. From then on the service pushes elapsed seconds into elapsedTime and amplitude
 * values into the amplitude LiveData through that callback.
 */
package app.record.viewmodel;

import app.util.EventLiveData;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.velbezo.common.event.PickNewRecordingEvent;
import com.velbezo.record.database.Recording;
import com.velbezo.record.service.RecordingService;

public class RecordingViewModel extends c.q.a_2 {

    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public boolean isProcessing;

    public RecordingService recordingService;
    public final ObservableBoolean isServiceBound = new ObservableBoolean(false);

    public final ObservableBoolean isRecording = new ObservableBoolean(false);

    public final ObservableInt elapsedTime = new ObservableInt(0);
    public final EventLiveData<Integer> progressEvent = new EventLiveData<>();
    public final EventLiveData<Throwable> errorEvent = new EventLiveData<>();
    public final MutableLiveData<Integer> amplitude = new MutableLiveData<>();

    public String filePath;
    public Recording recording;

    public PickNewRecordingEvent pickNewRecordingEvent;

    public RecordingViewModel(Application application) {
        super(application);
    }
    /**
     * Service connection object to hold on to the service handler.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            Log.d("SampleApp  :", " service connected");
            // The binder is cast to RecordingService.RecordingBinder, so this connection only
            // works with that service's binder.
            recordingService = ((RecordingService.RecordingBinder) iBinder).getService();

            isServiceBound.set(true);
            // serviceListener is declared after this field, but this code only reads it when a
            // connection arrives, by which time construction has finished.
            recordingService.callback = serviceListener;

            // Brings the flag in line with a service that was already recording before the bind.
            isRecording.set(recordingService.isRecording);

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

            Log.d("SampleApp  :", " service dissconnected");
            // The callback is detached before the reference is dropped, so the service stops
            // calling into this model. A disconnect with no stored service is skipped.
            if (recordingService != null) {
                recordingService.callback = null;
                recordingService = null;
            }

            isServiceBound.set(false);
        }
    };

    /**
     * Service listener to listen to the service callbacks.
     */
    public final RecordingService.RecordingCallback serviceListener = new RecordingCallbackImpl();

    public class RecordingCallbackImpl implements RecordingService.RecordingCallback {
        public final RecordingViewModel viewModel = RecordingViewModel.this;

        @Override
        public void update(int seconds) {
            // only notify observers when the value changes
            if (seconds != elapsedTime.get()) {
                // Ticks at 2100 and 2200 both give 2 seconds, so only the first of them notifies.
                elapsedTime.c = seconds;
                elapsedTime.notifyChange();
            }
        }

        @Override
        public void updateGraph(int amplitude) {

            Log.d("SampleApp  :", "amplitude = " + amplitude);
            // postValue may be called off the main thread, for example from a TimerTask.
            RecordingViewModel.this.amplitude.postValue(amplitude);
        }

    }
}
