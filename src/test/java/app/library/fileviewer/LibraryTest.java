package app.library.fileviewer;

import static app.library.fileviewer.LibraryTestSupport.await;
import static app.library.fileviewer.LibraryTestSupport.list;
import static app.library.fileviewer.LibraryTestSupport.row;
import static app.library.fileviewer.LibraryTestSupport.server;
import static app.library.fileviewer.LibraryTestSupport.signIn;
import static app.library.fileviewer.LibraryTestSupport.texts;
import static app.library.fileviewer.LibraryTestSupport.tone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velbezo.AppHost;
import com.velbezo.R;
import com.velbezo.activity.HomeActivity;
import com.velbezo.common.HHSApplication;
import com.velbezo.library.activity.AddFromLibraryActivity;
import com.velbezo.login.activity.LoginActivity;
import com.velbezo.login.model.User;
import com.velbezo.record.database.Recording;
import com.velbezo.record.database.RecordingsRepository;
import com.velbezo.record.database.RecordingsRepositoryInterface;
import com.velbezo.record.service.RecordingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.databinding.RecordingItemBinding;
import app.di.DaggerAppComponent;
import app.login.ui.LoginFragment;
import app.util.SessionManager;
import app.player.PlayerManager;
import app.util.AppUtils;

/** The library tab and the library picker on three recordings with real audio files. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private File dir;
    private ViewGroup list;
    private ActivityController<HomeActivity> controller;

    @Before
    public void threeRecordings() throws Exception {
        AppUtils.resetStorage();
        dir = new File(AppUtils.getRecordingsDir(context, false));
        RecordingsRepository repository = ((DaggerAppComponent) HHSApplication.appGraph).recordingsRepositoryProvider.get();
        int[] inserted = {0};
        long time = System.currentTimeMillis();
        for (String name : new String[]{"interview", "intro", "outro"}) {
            File file = tone(new File(dir, name + ".m4a"), 2);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
            repository.insertRecording(new Recording(name, file.getPath(), 2000, time++), new RecordingsRepositoryInterface.OperationResult() {
                public void onInserted(long id) {
                    inserted[0]++;
                }

                public void onSuccess() {
                }

                public void onFailure() {
                }
            });
        }
        await(() -> inserted[0] == 3);
    }

    /** Home stays registered on the app-wide EventBus until destroyed. */
    @After
    public void close() {
        AppHost.closeAll();
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Signed in, the home screen's library tab. */
    private Activity openLibrary() throws Exception {
        signIn(server());
        // the host binds the recording service home asks for
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, RecordingService.class), Robolectric.setupService(RecordingService.class).onBind(null));
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Activity home = controller.get();
        home.findViewById(R.id.navigation_library).performClick();
        await(() -> (list = list(home.getWindow().getDecorView(), RecordingAdapter.class)) != null
                && list.getChildCount() == 3);
        return home;
    }

    /** Taps a row's options button, then the option with the given label. */
    private void option(String name, int label) {
        ((RecordingItemBinding) row(list, name).getTag(R.id.dataBinding)).btnPlay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog options = ShadowDialog.getLatestDialog();
        row((ViewGroup) options.findViewById(R.id.list), context.getString(label)).findViewById(R.id.text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheRecordingsAndPlaysOne() throws Exception {
        openLibrary();
        for (String name : new String[]{"interview", "intro", "outro"}) {
            assertTrue(texts(row(list, name)).contains("0:02"));
        }
        ((RecordingItemBinding) row(list, "intro").getTag(R.id.dataBinding)).btnDelete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("intro", PlayerManager.getInstance().getCurrentRecording().getName());
    }

    @Test
    public void renameRefusesAnEmptyNameThenRenames() throws Exception {
        openLibrary();
        option("intro", R.string.rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_rename).performClick();
        assertFalse(dialog.isShowing());
        option("intro", R.string.rename);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.new_name)).setText("opening");
        dialog.findViewById(R.id.btn_rename).performClick();
        await(() -> row(list, "opening") != null);
        assertNull(row(list, "intro"));
        assertTrue(new File(dir, "opening.m4a").exists());
        assertFalse(new File(dir, "intro.m4a").exists());
    }

    @Test
    public void deleteLeavesTwo() throws Exception {
        openLibrary();
        option("outro", R.string.delete);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_del).performClick();
        await(() -> list.getChildCount() == 2);
        assertNull(row(list, "outro"));
        assertFalse(new File(dir, "outro.m4a").exists());
    }

    @Test
    public void shareSendsTheFileAsAContentUri() throws Exception {
        openLibrary();
        option("interview", R.string.share);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.soundrecorder.provider", uri.getAuthority());
        try (Cursor file = context.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("interview.m4a", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(dir, "interview.m4a").length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void pickReturnsTheRecording() throws Exception {
        Intent intent = new Intent(context, AddFromLibraryActivity.class).putExtra("request_code", 4);
        Activity picker = Robolectric.buildActivity(AddFromLibraryActivity.class, intent).setup().get();
        await(() -> (list = list(picker.getWindow().getDecorView(), RecordingAdapter.class)) != null
                && list.getChildCount() == 3);
        assertFalse(picker.findViewById(R.id.tv_lib_header).isShown());
        ((RecordingItemBinding) row(list, "outro").getTag(R.id.dataBinding)).layoutDelete.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Recording picked = shadowOf(picker).getResultIntent().getParcelableExtra("pick_file");
        assertEquals("outro", picked.getName());
        assertEquals(new File(dir, "outro.m4a").getPath(), picked.getFilePath());
    }

    /** From the launcher: the intro's "log in" link, then the login form. */
    private void logIn(String email) throws Exception {
        Activity intro = AppHost.launch();
        intro.findViewById(R.id.btn_login).performClick();
        LoginActivity host = (LoginActivity) AppHost.follow(intro);
        LoginFragment login = (LoginFragment) host.getSupportFragmentManager().c(LoginFragment.class.getName());
        login.binding.emailInput.setText(email);
        login.binding.passwordInput.setText("secret12");
        host.findViewById(R.id.tv_login).performClick();
        await(host::isFinishing);
        AppHost.closeAll();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // logging out keeps only the last user's email
        SessionManager.getEditor().clear().putString("last_user", email).commit();
    }

    @Test
    public void anotherUserLoggingInWipesTheRecordings() throws Exception {
        for (String email : new String[]{"ann@example.org", "bo@example.org"}) {
            AppHost.apiAt(server()).signUp(new User("Ann", email, "secret12")).blockingFirst();
        }
        SessionManager.getEditor().putString("last_user", "ann@example.org").commit();
        logIn("ann@example.org");
        assertEquals(3, dir.list().length);
        logIn("bo@example.org");
        assertFalse(dir.exists() && dir.list().length > 0);
        RecordingsRepository repository = ((DaggerAppComponent) HHSApplication.appGraph).recordingsRepositoryProvider.get();
        int[] count = {-1};
        await(() -> {
            repository.getRecordingsCount(n -> count[0] = n);
            return count[0] == 0;
        });
    }
}
