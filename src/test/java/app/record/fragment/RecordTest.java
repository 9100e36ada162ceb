package app.record.fragment;

import static app.library.fileviewer.LibraryTestSupport.await;
import static app.library.fileviewer.LibraryTestSupport.list;
import static app.library.fileviewer.LibraryTestSupport.row;
import static app.library.fileviewer.LibraryTestSupport.tone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velbezo.R;
import com.velbezo.activity.HomeActivity;
import com.velbezo.activity.SplashActivity;
import com.velbezo.common.HHSApplication;
import com.velbezo.record.database.RecordingsRepository;
import com.velbezo.record.service.RecordingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.databinding.RecordFragmentBinding;
import app.di.DaggerAppComponent;
import app.login.ui.ScreenSupport;
import app.library.fileviewer.RecordingAdapter;
import app.util.AppUtils;
import app.util.SessionManager;

/** The create tab: permissions, a take recorded, stopped, converted and saved or deleted. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private RecordingService service;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private ShadowActivity.PermissionsRequest answered;

    /** A recorder whose prepare fails, as when another app holds the microphone. */
    @Implements(MediaRecorder.class)
    public static class ShadowBusyRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void prepare() {
            throw new IllegalStateException("microphone busy");
        }
    }

    @Before
    public void homeOnTheCreateTab() throws Exception {
        ScreenSupport.signedIn("host" + System.nanoTime() + "@example.com");
        AppUtils.resetStorage();
        // The system's part: it creates the service that home binds to in onStart.
        service = Robolectric.buildService(RecordingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordingService.class), service.onBind(null));
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        home.findViewById(R.id.navigation_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home stays registered on the app-wide EventBus until destroyed. */
    @After
    public void close() {
        controller.destroy();
    }

    /** Taps record; when the system prompt comes, the user answers it. */
    private void tapRecord(boolean grant) {
        home.findViewById(R.id.btnRecord).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            if (grant) {
                shadowOf(app).grantPermissions(PERMISSIONS);
            }
            int result = grant ? 0 : -1;
            home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records a take (the screen shows it running), puts real sound where the recorder writes, and tells
     *  where the take will be converted to. */
    private File record() throws Exception {
        tapRecord(true);
        RecordFragmentBinding screen = (RecordFragmentBinding) home.getSupportFragmentManager().b(R.id.fragment_container)
                .getView().getTag(R.id.dataBinding);
        await(() -> "0:01".equals(screen.durationText.getText().toString()));
        assertEquals("Stop", screen.nameText.getText().toString());
        assertEquals("Takes can be up to 2 hours long.", ScreenSupport.toast());
        assertEquals(0, screen.coverImage.getVisibility());
        assertTrue(service.displayName.matches(".*/hs-rec-\\d+\\.m4a"));
        tone(new File(service.displayName), 2);
        File target = new File(AppUtils.getRecordingsDir(app, false), new File(service.displayName).getName());
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(target.getPath()), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        return target;
    }

    /** Waits for the save prompt that follows the conversion. */
    private SaveFileFragment savePrompt() throws Exception {
        SaveFileFragment[] prompt = new SaveFileFragment[1];
        await(() -> (prompt[0] = (SaveFileFragment) home.getSupportFragmentManager().c(SaveFileFragment.class.getName())) != null
                && prompt[0].getView() != null);
        return prompt[0];
    }

    private int rows() throws Exception {
        RecordingsRepository repository = ((DaggerAppComponent) HHSApplication.appGraph).recordingsRepositoryProvider.get();
        int[] count = {-1};
        repository.getRecordingsCount(n -> count[0] = n);
        await(() -> count[0] >= 0);
        return count[0];
    }

    @Test
    public void refusedPermissionsShowTheAppDialog() throws Exception {
        tapRecord(false);
        tapRecord(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_text)).getText().toString().startsWith("We need permission for Recording and Writing"));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(0, rows());
    }

    @Test
    public void recordStopAndNameListsItInTheLibrary() throws Exception {
        File target = record();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Stop", notification.actions[0].title.toString());
        assertEquals("stop", shadowOf(notification.actions[0].actionIntent).getSavedIntent().getAction());
        tapRecord(true);
        SaveFileFragment prompt = savePrompt();
        assertTrue(target.exists());
        EditText name = prompt.getView().findViewById(R.id.et_name);
        name.setText("m");
        prompt.getView().findViewById(R.id.btn_ok).performClick();
        assertEquals("at least 2 characters", name.getError().toString());
        name.setText("morning show");
        prompt.getView().findViewById(R.id.btn_ok).performClick();
        await(() -> new File(target.getParent(), "morning show.m4a").exists() && prompt.getView() == null);
        home.findViewById(R.id.navigation_library).performClick();
        await(() -> list(home.getWindow().getDecorView(), RecordingAdapter.class) != null
                && row(list(home.getWindow().getDecorView(), RecordingAdapter.class), "morning show") != null);
        assertEquals(1, rows());
    }

    @Test
    public void notificationStopThenDeleteRemovesTheTake() throws Exception {
        File target = record();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        controller.newIntent(shadowOf(notification.actions[0].actionIntent).getSavedIntent());
        SaveFileFragment prompt = savePrompt();
        assertEquals(1, rows());
        prompt.getView().findViewById(R.id.btn_del).performClick();
        assertEquals(0, prompt.getView().findViewById(R.id.rel_ask_del).getVisibility());
        prompt.getView().findViewById(R.id.btn_del_ask).performClick();
        await(() -> !target.exists());
        assertEquals(0, rows());
    }

    @Test
    public void maximumLengthStopKeepsTheTake() throws Exception {
        File target = record();
        MediaRecorder recorder = service.recorder;
        shadowOf(recorder).getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        SaveFileFragment prompt = savePrompt();
        prompt.getView().findViewById(R.id.btn_ok).performClick();
        await(() -> prompt.getView() == null);
        assertTrue(target.exists());
        assertEquals(1, rows());
    }

    @Test
    public void takeOfAKilledAppIsRestoredOnTheNextStart() throws Exception {
        File target = record();
        File take = new File(service.displayName);
        service.onTaskRemoved(new Intent());
        await(() -> SessionManager.getPreferences().contains("reording"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> !SessionManager.getPreferences().contains("reording"));
        assertTrue(target.exists());
        assertFalse(take.exists());
        assertEquals(1, rows());
    }

    @Test
    @Config(shadows = ShadowBusyRecorder.class)
    public void recorderFailureShowsTheErrorDialog() throws Exception {
        tapRecord(true);
        ExceptionDialogFragment error = (ExceptionDialogFragment) home.getSupportFragmentManager().c(ExceptionDialogFragment.class.getName());
        assertNotNull(error);
        assertEquals(app.getString(R.string.err_msg_rec_init), ((TextView) error.getView().findViewById(R.id.tv_sub)).getText().toString());
        assertFalse(service.isRecording);
        assertNull(service.recorder);
        assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertNotEquals("Takes can be up to 2 hours long.", ScreenSupport.toast());
    }

    @Test
    public void anInterruptedPermissionPromptStartsNothing() {
        home.findViewById(R.id.btnRecord).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isRecording);
    }
}
