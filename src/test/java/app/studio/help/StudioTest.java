package app.studio.help;

import static app.library.fileviewer.LibraryTestSupport.await;
import static app.library.fileviewer.LibraryTestSupport.row;
import static app.library.fileviewer.LibraryTestSupport.tone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.player.PlayerManager;
import app.record.viewmodel.RecordingViewModel;
import app.studio.edit.StudioEditViewModel;
import app.util.SessionManager;

import com.velbezo.R;
import com.velbezo.AppHost;
import com.velbezo.activity.HomeActivity;
import com.velbezo.common.event.HSEpisodeCreatedEvent;
import com.velbezo.login.model.User;
import com.velbezo.record.database.Recording;
import com.velbezo.record.service.RecordingService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shared.helper.Analytics;

/** The studio tab of home: segments from the library, reorder, options, merge. */
@RunWith(RobolectricTestRunner.class)
public class StudioTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void openStudio() throws Exception {
        String url = server.PodcastServer.start(0);
        System.setProperty("podcast.api.url", url);
        SessionManager.saveUser(AppHost.apiAt(url).signUp(new User("Ann", "ann@example.org", "secret1")).blockingFirst().getUser());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String help : new String[]{"studio_add_help", "studio_bg_help", "studio_reorder_help", "studio_final_help"}) {
            Analytics.setFlag(help, true);
        }
        // The system's part: the recording service home binds to.
        RecordingService service = Robolectric.buildService(RecordingService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(context, RecordingService.class), service.onBind(null));
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        home.findViewById(R.id.navigation_studio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list = home.findViewById(R.id.rec_view);
    }

    /** Home stays registered on the app-wide EventBus until destroyed. */
    @After
    public void close() {
        controller.destroy();
    }

    private File file(String name, int seconds) throws Exception {
        return tone(new File(context.getCacheDir(), "lib/" + name + ".m4a"), seconds);
    }

    /** Taps a row's add button (on "other" then "add from library") and the library hands back the file. */
    private void add(int row, File file, long ms) {
        home.findViewById(row).findViewById(R.id.ib_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (row == R.id.view_other) {
            option(R.string.add_from_library);
        }
        String name = file.getName().replace(".m4a", "");
        pick("com.velbezo.library.activity.AddFromLibraryActivity", new Intent().putExtra("pick_file", new Recording(name, file.getPath(), ms, 0)));
    }

    /** The screen started for a result answers with data. */
    private Intent pick(String screen, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(screen, started.intent.getComponent().getClassName());
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        return started.intent;
    }

    private void option(int label) {
        shadowOf(Looper.getMainLooper()).idle();
        row((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.list), context.getString(label)).findViewById(R.id.text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> names() {
        list = home.findViewById(R.id.rec_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_filename)).getText().toString());
        }
        return names;
    }

    private String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private StudioEditViewModel model() {
        return ViewModelProviders.of(home).get(StudioEditViewModel.class);
    }

    private static double seconds(String path) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
        return Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim());
    }

    private void addTwo() throws Exception {
        add(R.id.view_other, file("one", 2), 2000);
        add(R.id.view_other, file("two", 2), 2000);
    }

    @Test
    public void addsPreRollAndSegmentsInOrder() throws Exception {
        add(R.id.view_preroll, file("intro", 3), 3000);
        addTwo();
        View preroll = home.findViewById(R.id.view_preroll);
        assertEquals("intro", ((TextView) preroll.findViewById(R.id.tv_filename)).getText().toString());
        assertEquals("0:03", ((TextView) preroll.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(List.of("one", "two"), names());
        assertTrue(home.findViewById(R.id.fragment_container).findViewById(R.id.tv_action).isEnabled());
        assertEquals("", ((TextView) home.findViewById(R.id.view_other).findViewById(R.id.tv_mb)).getText().toString());
    }

    @Test
    public void draggingTheSecondAboveTheFirstSwapsThem() throws Exception {
        addTwo();
        View second = list.getChildAt(1);
        second.findViewById(R.id.iv_reorder).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        float y = second.getTop() + second.getHeight() / 2f;
        for (int[] step : new int[][]{{MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 20, y - step[1] * second.getHeight(), 0));
        }
        assertEquals(List.of("two", "one"), names());
        assertEquals(1, model().segments.get(0).getIndex());
        list.getChildAt(0).findViewById(R.id.ib_option).performClick();
        option(R.string.delete);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_del).performClick();
        assertEquals(List.of("one"), names());
    }

    @Test
    public void deleteRemovesTheSegment() throws Exception {
        addTwo();
        list.getChildAt(0).findViewById(R.id.ib_option).performClick();
        option(R.string.delete);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("two"), names());
    }

    @Test
    public void editReplacesTheSegmentFile() throws Exception {
        add(R.id.view_other, file("one", 2), 2000);
        list.getChildAt(0).findViewById(R.id.ib_option).performClick();
        option(R.string.edit_audio);
        File edited = file("one edited", 1);
        Intent editor = pick("com.velbezo.edit.activity.WaveEditActivity", new Intent().putExtra("file name", edited.getPath()).putExtra("size", 1000L));
        assertEquals(8, editor.getIntExtra("request_code", 0));
        assertEquals(edited.getPath(), model().segments.get(0).getFilePath());
        assertEquals("0:01", ((TextView) list.getChildAt(0).findViewById(R.id.tv_size)).getText().toString());
    }

    /** Mixes a 3-second track, whose length the library gives as ms, into a 2-second segment; gives the mixed file. */
    private String mixMusic(long ms) throws Exception {
        add(R.id.view_other, file("one", 2), 2000);
        list.getChildAt(0).findViewById(R.id.ib_option).performClick();
        option(R.string.context_menu_add_bg);
        pick("com.velbezo.library.activity.AddFromLibraryActivity",
                new Intent().putExtra("pick_file", new Recording("music", file("music", 3).getPath(), ms, 0)));
        await(() -> ShadowToast.getLatestToast() != null && context.getString(R.string.bg_music_added).equals(toast()));
        String mixed = model().segments.get(0).getFilePath();
        assertEquals(2.0, seconds(mixed), 0.1);
        return mixed;
    }

    @Test
    public void backgroundMusicIsMixedIntoTheSegment() throws Exception {
        String mixed = mixMusic(3000);
        assertTrue(mixed.endsWith(".wav") && mixed.contains("bg_applied"));
    }

    @Test
    public void backgroundMusicOfUnknownLengthIsMixedOnce() throws Exception {
        mixMusic(0);
    }

    @Test
    public void mergeMakesOneFileOpenedInTheEditor() throws Exception {
        add(R.id.view_preroll, file("intro", 3), 3000);
        addTwo();
        home.findViewById(R.id.fragment_container).findViewById(R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult editor = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.velbezo.edit.activity.WaveEditActivity", editor.intent.getComponent().getClassName());
        assertEquals(11, editor.requestCode);
        assertEquals(7.0, seconds(editor.intent.getStringExtra("file name")), 0.1);
    }

    @Test
    public void aNinthSegmentAndTooLongAudioAreRefused() throws Exception {
        File one = file("one", 1);
        for (int i = 0; i < 8; i++) {
            add(R.id.view_other, one, 1000);
        }
        assertEquals(8, list.getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.view_other).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.view_sound).getVisibility());
        home.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("file name", one.getPath()).putExtra("size", 1000L));
        assertEquals(context.getString(R.string.segment_exceed), toast());
        add(R.id.view_preroll, one, 3 * 60 * 60 * 1000L);
        assertEquals(context.getString(R.string.max_studio_add_duration_msg), toast());
        assertEquals(8, list.getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_preroll).findViewById(R.id.ib_add).getVisibility());
    }

    @Test
    public void playsOneSegmentOrPreviewsAll() throws Exception {
        addTwo();
        for (String name : new String[]{"one", "two"}) {
            String path = new File(context.getCacheDir(), "lib/" + name + ".m4a").getPath();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
        list.getChildAt(1).findViewById(R.id.ib_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PlayerManager player = PlayerManager.getInstance();
        assertEquals("two", player.getCurrentRecording().getName());
        assertFalse(player.autoPlay);
        home.findViewById(R.id.tv_preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one", player.getCurrentRecording().getName());
        assertTrue(player.autoPlay && player.isPlaying());
        // the next segment dragged above the playing one: the player stays on "one"
        model().moveSegment(model().segments.get(1), false);
        assertEquals("one", player.getCurrentRecording().getName());
    }

    @Test
    public void prerollPlaysWhileALibraryRecordingHoldsThePlayer() throws Exception {
        File intro = file("intro", 3);
        File take = file("take", 2);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intro.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        add(R.id.view_preroll, intro, 3000);
        PlayerManager.getInstance().playList(new ArrayList<>(List.of(new Recording("take", take.getPath(), 2, 0))), 0, false);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.view_preroll).findViewById(R.id.ib_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(model().headSegment.getValue(), PlayerManager.getInstance().getCurrentRecording());
    }

    @Test
    public void aNewRecordingBecomesASegment() throws Exception {
        home.findViewById(R.id.view_other).findViewById(R.id.ib_add).performClick();
        option(R.string.create_recording);
        assertEquals(View.GONE, home.findViewById(R.id.nav_view).getVisibility());
        RecordingViewModel recorder = ViewModelProviders.of(home).get(RecordingViewModel.class);
        recorder.recording = new Recording("take", file("take", 2).getPath(), 2000, 0);
        recorder.isLoading.set(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.nav_view).getVisibility());
        assertEquals(List.of("take"), names());
    }

    @Test
    public void anEpisodeCreatedResetsTheStudio() throws Exception {
        add(R.id.view_preroll, file("intro", 3), 3000);
        addTwo();
        EventBus.getDefault().post(new HSEpisodeCreatedEvent(null));
        assertEquals(0, list.getChildCount());
        assertTrue(model().getAllSegments().isEmpty());
        assertFalse(home.findViewById(R.id.fragment_container).findViewById(R.id.tv_action).isEnabled());
    }

    @Test
    public void tutorialShowsEachStepAndStoresItsFlag() throws Exception {
        Analytics.setFlag("studio_add_help", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        View step = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(row((ViewGroup) step, context.getString(R.string.add_audio)) != null);
        step.findViewById(R.id.close_spotlight).performClick();
        assertTrue(Analytics.getFlag("studio_add_help"));
        assertEquals(null, step.getParent());
    }
}
