package com.velbezo.edit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.velbezo.R;
import com.velbezo.common.event.AddFileInLibraryEvent;
import com.velbezo.record.database.Recording;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.audio.edit2.SegmentViewModel;
import app.audio.edit3.WaveformFragment;

/** The audio editor as the library's edit opens it (code 13), on audio made by ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class WaveEditActivityTest {

    private ActivityController<WaveEditActivity> controller;
    private WaveEditActivity activity;
    private AddFileInLibraryEvent added;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void load_showsWaveformAndDuration() throws Exception {
        open(tone("rec.m4a", 10, "-c:a", "aac"), 13);
        assertTrue(fragment().waveformView.initialized);
        assertEquals("10.03", fragment().infoText.getText().toString());
        assertEquals(10031, fragment().getTotalDurationMs());
    }

    @Test
    public void deleteThenKeep_makeNewSteps_undoRedoMoveBetweenThem() throws Exception {
        open(tone("rec.m4a", 10, "-c:a", "aac"), 13);
        select("2", "4");
        click(R.id.tv_del);
        awaitStep(1);
        assertEquals(8000, fragment().getTotalDurationMs(), 100);
        assertTrue(viewModel().getCurrentPath().endsWith(".m4a"));
        assertEquals(getString(R.string.area_deleted), lastToast());

        select("1", "3");
        click(R.id.tv_trim);
        awaitStep(2);
        assertEquals(2000, fragment().getTotalDurationMs(), 100);
        assertEquals(getString(R.string.area_saved), lastToast());

        click(R.id.tv_undo);
        assertEquals(1, viewModel().currentIndex);
        assertEquals(8000, fragment().getTotalDurationMs(), 100);
        assertTrue(activity.findViewById(R.id.tv_redo).isEnabled());
        click(R.id.tv_redo);
        assertEquals(2, viewModel().currentIndex);
        assertEquals(2000, fragment().getTotalDurationMs(), 100);
        assertFalse(activity.findViewById(R.id.tv_redo).isEnabled());
    }

    @Test
    public void deleteAtTheEdge_trimsAWav() throws Exception {
        open(tone("mix.wav", 6), 13);
        select("0", "2");
        click(R.id.tv_del);
        awaitStep(1);
        assertTrue(viewModel().getCurrentPath().endsWith(".wav"));
        assertEquals(4000, fragment().getTotalDurationMs(), 30);
    }

    @Test
    public void refusesWholeFileShortDeleteAndShortKeep() throws Exception {
        open(tone("rec.m4a", 3, "-c:a", "aac"), 13);
        click(R.id.tv_del);
        assertEquals(getString(R.string.plz_change_sel_area), lastToast());
        select("1", "1.05");
        click(R.id.tv_del);
        assertEquals(getString(R.string.select_more), lastToast());
        select("1", "1.5");
        click(R.id.tv_trim);
        assertEquals(getString(R.string.select_1_sec), lastToast());
        assertEquals(1, viewModel().paths.size());
        assertEquals(0, FFmpeg.listExecutions().size());
    }

    @Test
    public void zoomInAndOut_changeTheScaleNotTheLength() throws Exception {
        open(tone("rec.m4a", 3, "-c:a", "aac"), 13);
        int width = fragment().totalFrames;
        long length = fragment().getTotalDurationMs();
        click(R.id.tv_zoom_in);
        assertEquals(2 * width, fragment().totalFrames);
        assertEquals(fragment().totalFrames, fragment().endPos);
        click(R.id.tv_zoom_out);
        click(R.id.tv_zoom_out);
        assertEquals(width / 2, fragment().totalFrames);
        assertEquals(length, fragment().getTotalDurationMs(), 50);
    }

    @Test
    public void finish_handsTheEditedFileAndLengthBack() throws Exception {
        open(tone("rec.m4a", 6, "-c:a", "aac"), 13);
        select("0", "2");
        click(R.id.tv_del);
        awaitStep(1);
        click(R.id.tv_action);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(viewModel().paths.get(1), result.getStringExtra("file name"));
        assertEquals(fragment().getTotalDurationMs(), result.getLongExtra("size", 0));
        assertEquals(4000, result.getLongExtra("size", 0), 100);
    }

    @Test
    public void recreated_keepsItsSteps_andNextFinishesLikeTheAction() throws Exception {
        open(tone("rec.m4a", 6, "-c:a", "aac"), 13);
        select("0", "2");
        click(R.id.tv_del);
        awaitStep(1);
        controller.recreate();
        activity = controller.get();
        awaitStep(1);
        assertEquals(2, viewModel().paths.size());
        click(R.id.tv_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(viewModel().paths.get(1), shadowOf(activity).getResultIntent().getStringExtra("file name"));
    }

    @Test
    public void finalMode_mixesBackgroundMusicAndOpensTheEpisodeForm() throws Exception {
        EventBus.getDefault().register(this);
        open(tone("merge.m4a", 5, "-c:a", "aac"), 11);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_bg).getVisibility());
        click(R.id.tv_bg);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(18, pick.getIntExtra("request_code", 0));
        String music = tone("music.m4a", 2, "-c:a", "aac");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("pick_file", new Recording("music", music, 2000, 0)));
        awaitStep(1);
        assertTrue(viewModel().getCurrentPath().endsWith(".wav"));
        assertEquals(5000, fragment().getTotalDurationMs(), 100);

        click(R.id.tv_action);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        idle();
        Intent form = shadowOf(activity).getNextStartedActivity();
        while (!form.getComponent().getClassName().endsWith("EPisodeCreateEditActivity")) {
            form = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(viewModel().getCurrentPath(), form.getStringExtra("file name"));
        assertEquals(viewModel().getCurrentPath(), added.getRecording().getFilePath());
        assertTrue(activity.isFinishing());
    }

    @Subscribe
    public void onAdded(AddFileInLibraryEvent event) {
        added = event;
    }

    // ---- helpers ----

    /** A sine tone made by ffmpeg in the app's files folder. */
    private static String tone(String name, int seconds, String... codec) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds));
        command.addAll(Arrays.asList(codec));
        command.add(file.getPath());
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
        return file.getPath();
    }

    private void open(String path, int code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaveEditActivity.class)
                .putExtra("file name", path).putExtra("request_code", code);
        controller = Robolectric.buildActivity(WaveEditActivity.class, intent).setup();
        activity = controller.get();
        awaitStep(0);
    }

    private WaveformFragment fragment() {
        return (WaveformFragment) activity.getSupportFragmentManager().c("edit");
    }

    private SegmentViewModel viewModel() {
        return activity.viewModel;
    }

    /** Types the selection in seconds into the start and end fields. */
    private void select(String start, String end) {
        EditText startText = activity.findViewById(R.id.starttext);
        EditText endText = activity.findViewById(R.id.endtext);
        startText.requestFocus();
        startText.setText(start);
        endText.requestFocus();
        endText.setText(end);
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Waits until step `index` is current and its waveform has loaded. */
    private void awaitStep(int index) {
        await(() -> viewModel().currentIndex == index && fragment().soundFile != null
                && !fragment().progressDialog.isShowing() && FFmpeg.listExecutions().isEmpty());
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
