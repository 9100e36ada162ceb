/*
 * Drives the record screen. The record button goes through RecordPermissionListener to
 * toggleRecording, which either sets up and starts a MediaRecorder in the shared RecordingService
 * and brings it to the foreground with a notification, or stops it and stores the finished
 * recording in the activity-scoped RecordingViewModel. onCreate connects the view model's LiveData
 * to observers: one pulses the amplitude image, one opens a save dialog, and one shows
 * ExceptionDialogFragment when a start fails. onResume and onPause add and remove an elapsedTime
 * callback as a pair.
 */
package app.record.fragment;

import androidx.lifecycle.ViewModelProviders;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableBoolean;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import app.databinding.PlayerBarBinding;
import app.exception.AppException;
import app.exception.AppThrowable;
import app.ui.loading.ProgressFragment;

import app.util.StringUtils;
import app.record.recorder.MediaRecorderInfoListener;
import app.record.recorder.RecordingTimerTask;
import app.record.viewmodel.RecordingViewModel;
import app.util.AppUtils;

import androidx.lifecycle.Observer;

import com.velbezo.R;
import com.velbezo.activity.HomeActivity;
import com.velbezo.common.HHSApplication;
import com.velbezo.record.service.RecordingService;
import com.velbezo.tracking.TrackUtil;
import com.velbezo.util.C;

import java.io.IOException;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class RecordFragment extends ProgressFragment {
    /**
     * Rebuilt in every onResume; keeping it in a field lets onPause remove the same instance that
     * was added.
     */
    public Observable.OnPropertyChangedCallback recordingCallback;
    /**
     * Replaced on each showPermissionDialog call; both dialog listeners cancel whatever is held
     * here.
     */
    public AlertDialog permissionDialog;
    /**
     * Set in onCreateView from the binding's cover image; AmplitudeObserver and ResetScaleRunnable
     * use it without a null check.
     */
    public ImageView amplitudeView;
    /**
     * Set true in onResume; cleared by toggleRecording or by the first elapsedTime change after a
     * resume.
     */
    public boolean readyToRecord = true;
    /**
     * Obtained with the activity as owner, so SaveFileFragment and the other dialogs see the same
     * recording and paths.
     */
    public RecordingViewModel viewModel;
    /**
     * Kept so onDestroy can remove the same instance that onCreate added.
     */
    private Observable.OnPropertyChangedCallback recordingStateCallback;

    /**
     * Starts a recording when isRecording.c is false; otherwise stops it and stores the
     * returned recording in the view model.
     */
    public final void toggleRecording() {
        // Cleared on every toggle; onResume sets it back to true.
        this.readyToRecord = false;
        // isRecording becomes true only through the service callback after a successful start, so
        // after a failed start the next tap tries to start again.
        if (!this.viewModel.isRecording.get()) {
            RecordingService recordingService = this.viewModel.recordingService;
            // The limit is also logged in whole hours; toHours truncates, so a limit under one
            // hour logs as 0.
            int i2 = C.MAX_AUDIO_DURATION;
            Objects.requireNonNull(recordingService);
            long currentTimeMillis = System.currentTimeMillis();
            // filePath gets the bare name built from the current time in milliseconds. displayName
            // gets the full output path in the recordings directory with .m4a added, and the
            // recorder writes to displayName.
            recordingService.filePath = "hs-rec-" + currentTimeMillis;
            recordingService.displayName = AppUtils.getRecordingsDir(recordingService, true) + "/" + recordingService.filePath + ".m4a";
            Log.d("RecorderApp  :", "mFilePath =  " + recordingService.displayName);
            // A new MediaRecorder is made on every start. The calls below keep the order
            // MediaRecorder requires: source, then output format, then output file and encoder,
            // all before prepare.
            recordingService.recorder = new MediaRecorder();
            recordingService.recorder.setAudioSource(1);
            recordingService.recorder.setOutputFormat(2);
            recordingService.recorder.setOutputFile(recordingService.displayName);
            recordingService.recorder.setAudioEncoder(3);
            Log.d("RecorderApp  :", "      max duration " + TimeUnit.MILLISECONDS.toHours((long) i2) + "  hour");
            // When this limit is reached, the recorder reports through the info listener set next,
            // which holds the service.
            recordingService.recorder.setMaxDuration(i2);
            recordingService.recorder.setAudioChannels(2);
            recordingService.recorder.setAudioSamplingRate(44100);
            recordingService.recorder.setAudioEncodingBitRate(128000);
            recordingService.recorder.setOnInfoListener(new MediaRecorderInfoListener(recordingService));
            // A prepare failure is reported as AppException and a start failure as AppThrowable;
            // RecordFragment's errorEvent observer opens the same dialog for both.
            boolean recorderStarted = true;
            try {
                recordingService.recorder.prepare();
            } catch (IOException | IllegalStateException e2) {
                Log.e("SCHEDULED_RECORDER_TAG", recordingService.tag + " - startRecording(): prepare() failed" + e2.toString());
                recorderStarted = false;
                RecordingService.RecordingCallback recordingCallback4 = recordingService.callback;
                // Without a registered callback, the failure is only logged.
                if (recordingCallback4 != null) {
                    ((RecordingViewModel.RecordingCallbackImpl) recordingCallback4).viewModel.errorEvent.setValue(new AppException());
                }
            }
            // start is tried only when prepare succeeded.
            if (recorderStarted) {
                try {
                    recordingService.recorder.start();
                } catch (Exception e) {
                    Log.e("SCHEDULED_RECORDER_TAG", recordingService.tag + " - startRecording(): start() failed" + e.toString());
                    recorderStarted = false;
                    RecordingService.RecordingCallback recordingCallback3 = recordingService.callback;
                    if (recordingCallback3 != null) {
                        ((RecordingViewModel.RecordingCallbackImpl) recordingCallback3).viewModel.errorEvent.setValue(new AppThrowable());
                    }
                }
            }
            // After either failure the recorder is released and the field cleared, so no
            // half-configured recorder stays on the service.
            if (!recorderStarted) {
                recordingService.recorder.release();
                recordingService.recorder = null;
            }
            if (recorderStarted) {
                recordingService.startTime = System.currentTimeMillis();
                recordingService.isRecording = true;
                Timer timer = new Timer();
                recordingService.pausedDuration = 0;
                RecordingTimerTask recordingTimerTask = new RecordingTimerTask(recordingService);
                recordingService.timerTask = recordingTimerTask;
                // The timer task first runs after 100 ms and then every 100 ms at a fixed rate, on
                // the Timer's own background thread.
                timer.scheduleAtFixedRate(recordingTimerTask, 100, 100);
                // Before API 26 there are no channels and the builder gets an empty id. From 26
                // on, the recording channel is created first; repeating this is harmless because
                // creating an existing channel only updates it.
                String NOTIFICATION_CHANNEL_ID = "";
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel notificationChannel = new NotificationChannel("recording", "Recording", 2);
                    notificationChannel.setLightColor(-16776961);
                    notificationChannel.setLockscreenVisibility(0);
                    ((NotificationManager) recordingService.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
                    NOTIFICATION_CHANNEL_ID = "recording";
                }
                // The Stop action relaunches HomeActivity with action stop. SINGLE_TOP with
                // CLEAR_TOP reuses the existing instance instead of stacking a new one.
                Intent intent = new Intent(recordingService, HomeActivity.class).setAction("stop");
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Both PendingIntents use request code 1 but wrap intents with different actions,
                // stop and record, so they stay separate.
                PendingIntent activity = PendingIntent.getActivity(HHSApplication.instance, 1, intent, 134217728 | 67108864);
                c.i.c.h_2 action = new c.i.c.h_2(0, "Stop", activity);
                c.i.c.j_2 builder = new c.i.c.j_2(recordingService.getApplicationContext(), NOTIFICATION_CHANNEL_ID);
                builder.v.icon = R.drawable.ic_app_noti;
                builder.d(recordingService.getString(R.string.notification_recording));
                builder.c(recordingService.getString(R.string.app_name) + " " + recordingService.getString(R.string.notification_recording_text));
                builder.b.add(action);
                builder.q = recordingService.getResources().getColor(R.color.bottom_nav_selected);
                builder.e(2, true);
                Intent intent2 = new Intent(recordingService, HomeActivity.class).setAction("record");
                intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                builder.f = PendingIntent.getActivity(HHSApplication.instance, 1, intent2, 134217728 | 67108864);
                // startForeground with id 1 attaches this notification, so the service keeps
                // recording while the screen is in the background.
                recordingService.startForeground(1, builder.a());
                RecordingService.RecordingCallback recordingCallback2 = recordingService.callback;
                // This is the only place isRecording is set true, so the next toggle takes the
                // stop branch.
                if (recordingCallback2 != null) {
                    ((RecordingViewModel.RecordingCallbackImpl) recordingCallback2).viewModel.isRecording.set(true);
                }
            }
            // The keep-screen-on flag and the toast apply only when prepare and start succeeded.
            Activity activity2 = getActivity();
            Objects.requireNonNull(activity2);
            if (recorderStarted) {
                activity2.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            // The record click is logged whether or not the recorder started.
            TrackUtil.logEvent("clk_record", "Create");
            if (recorderStarted) {
                AppUtils.showToast(getContext(), getString(R.string.max_audio_duration), R.drawable.toast_bg);
            }
            return;
        }
        // Stop branch: the value returned by stopRecording replaces the view model's recording,
        // which SaveFileFragment later renames or deletes.
        this.viewModel.recording = this.viewModel.recordingService.stopRecording();
        Activity activity3 = getActivity();
        Objects.requireNonNull(activity3);
        activity3.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        c.n.a.e_2 fragmentActivity = getActivity();
        Objects.requireNonNull(fragmentActivity);
        // Scoped to the activity rather than this fragment, so the service, recording and LiveData
        // outlive this fragment's view.
        RecordingViewModel recordingViewModel = ViewModelProviders.of(fragmentActivity).get(RecordingViewModel.class);
        this.viewModel = recordingViewModel;
        // LiveData observers bound to this fragment's lifecycle are dropped automatically when it
        // is destroyed, unlike the property callbacks, which must be removed by hand.
        recordingViewModel.progressEvent.observe(this, new RecordingSavedObserver(this));
        this.viewModel.amplitude.observe(this, new AmplitudeObserver(this));
        this.viewModel.isRecording.addOnPropertyChangedCallback(this.recordingStateCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                boolean z = ((ObservableBoolean) observable).get();
            }
        });
        this.viewModel.errorEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object th) {
                Throwable th2 = (Throwable) th;
                // AppException and AppThrowable open the same dialog; any other Throwable is
                // ignored.
                if (th2 instanceof AppException) {
                    c.n.a.j_2 supportFragmentManager = RecordFragment.this.getActivity().getSupportFragmentManager();
                    new ExceptionDialogFragment().show(supportFragmentManager, ExceptionDialogFragment.class.getName());
                } else if (th2 instanceof AppThrowable) {
                    c.n.a.j_2 supportFragmentManager = RecordFragment.this.getActivity().getSupportFragmentManager();
                    new ExceptionDialogFragment().show(supportFragmentManager, ExceptionDialogFragment.class.getName());
                }
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates fragment_record as a data-binding layout; the view model is handed to it so
        // bound views follow its observable fields.
        PlayerBarBinding playerBarBinding = (PlayerBarBinding) ViewDataBinding.g(layoutInflater, R.layout.fragment_record, viewGroup, false, null);
        // viewModel is assigned only in onCreate.
        playerBarBinding.setViewModel(this.viewModel);
        View view = playerBarBinding.g;
        this.rootView = view.findViewById(R.id.view_header);
        // The header starts INVISIBLE, and nothing in this class shows it again.
        this.rootView.setVisibility(View.INVISIBLE);
        this.amplitudeView = playerBarBinding.coverImage;
        ((ImageButton) view.findViewById(R.id.btnRecord)).setOnClickListener(new RecordPermissionListener(this));
        playerBarBinding.actionButton.setOnClickListener(new LibraryClickListener(this));
        return view;
    }

    /** Removes the callback added in onCreate, which the activity's view model would otherwise keep. */
    @Override
    public void onDestroy() {
        F = true;
        this.viewModel.isRecording.removeOnPropertyChangedCallback(this.recordingStateCallback);
    }

    /**
     * Removes the callback added in onResume; the two must stay paired or callbacks would pile up on
     * elapsedTime.
     */
    @Override
    public void onPause() {
        F = true;
        this.viewModel.elapsedTime.removeOnPropertyChangedCallback(this.recordingCallback);
    }

    /**
     * Starts recording only if every result is granted; an empty result array counts as not
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        boolean z = iArr.length > 0;
        for (int i2 : iArr) {
            Log.d("RecorderApp  :", " permission result=" + i2);
            if (i2 != 0) {
                z = false;
            }
        }
        Log.d("RecorderApp  :", " permission length=" + strArr.length + "  granted=" + z);
        if (z) {
            // A full grant calls toggleRecording directly, so the user does not have to tap record
            // again.
            toggleRecording();
        }
    }

    @Override
    public void onResume() {
        F = true;
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Create");
        // A screen view for Create is logged on every resume, not only the first.
        TrackUtil.logEvent("screen_view", bundle);
        this.readyToRecord = true;
        // A new callback is created on every onResume and removed in onPause; it clears readyToRecord on the
        // first elapsedTime change.
        this.recordingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (RecordFragment.this.readyToRecord) {
                    RecordFragment.this.readyToRecord = false;
                    int i2 = ((ObservableInt) observable).get();
                }
            }
        };
        this.viewModel.elapsedTime.addOnPropertyChangedCallback(this.recordingCallback);
        boolean z = this.viewModel.isRecording.get();
    }

    /**
     * Builds and shows a non-cancelable permission dialog with message str. z decides whether OK
     * requests strArr again or opens the app settings screen, and each call replaces the dialog
     * stored in permissionDialog.
     */
    public final void showPermissionDialog(String str, boolean z, String[] strArr) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        // Inflated with a null parent because AlertDialog supplies its own container through
        // setView.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_permission, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.tv_text)).setText(str);
        inflate.findViewById(R.id.btn_ok).setOnClickListener(new PermissionDialogListener(this, z, strArr));
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new DialogCancelListener(this));
        builder.setView(inflate);
        this.permissionDialog = builder.create();
        // Window styling is applied after create and before show.
        StringUtils.applyWindowStyle(0, this.permissionDialog.getWindow());
        this.permissionDialog.show();
    }
}
