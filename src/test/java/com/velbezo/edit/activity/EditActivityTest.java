package com.velbezo.edit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velbezo.R;
import com.velbezo.record.database.Recording;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Arrays;

import app.edit.dialogs.EditorFragment;
import app.util.FileNameUtils;

/** The in-memory editor on a real 6-second WAV: load, select, keep, delete, undo/redo, zoom, play. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ActivityController<EditActivity> controller;
    private EditActivity activity;
    private EditorFragment editor;

    @Before
    public void openEditor() throws Exception {
        open(sine("tone", 440, 6), 13);
        settle();
    }

    private String sine(String name, int hz, int seconds) throws Exception {
        File wav = new File(tmp.getRoot(), name + ".wav");
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=" + hz + ":duration=" + seconds,
                "-ar", "44100", wav.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return wav.getPath();
    }

    private void open(String path, int requestCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("file name", path).putExtra("request_code", requestCode);
        controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        activity = controller.get();
        editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag("edit");
    }

    /** Lets the editor's load and save threads finish and runs what they post. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            for (Thread t : new Thread[]{editor.mSaveThread, editor.mLoadThread, editor.mRecordThread}) {
                if (t != null) {
                    t.join(20000);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private void type(int id, String seconds) {
        TextView field = editor.getView().findViewById(id);
        field.requestFocus();
        field.setText(seconds);
    }

    private void tap(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
    }

    private String info() {
        return ((TextView) editor.getView().findViewById(R.id.info)).getText().toString().trim();
    }

    /** The one file saved in the app's folder, and its length in seconds as its WAV header gives it. */
    private double savedSeconds(String title) throws Exception {
        File[] saved = new File(Environment.getExternalStorageDirectory(), FileNameUtils.DIRECTORY).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().startsWith(title) && saved[0].getName().endsWith(".wav"));
        try (RandomAccessFile in = new RandomAccessFile(saved[0], "r")) {
            in.seek(28);
            int byteRate = Integer.reverseBytes(in.readInt());
            in.seek(40);
            return Integer.reverseBytes(in.readInt()) / (double) byteRate;
        }
    }

    @Test
    public void loadShowsWaveformAndLength() {
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && !progress.isShowing());
        assertTrue(editor.mWaveformView.getMaxPos() > 0);
        assertEquals("6.01", info());
        assertEquals("0.00", ((TextView) editor.getView().findViewById(R.id.starttext)).getText().toString());
        assertEquals("6.01", ((TextView) editor.getView().findViewById(R.id.endtext)).getText().toString());
    }

    @Test
    public void keepSelectionSavesTwoSecondsAndLoadsThem() throws Exception {
        type(R.id.starttext, "1");
        type(R.id.endtext, "3");
        tap(R.id.tv_trim);
        // positions are whole waveform frames of 1024 samples (23 ms)
        assertEquals(2.0, savedSeconds("tone"), 0.03);
        assertEquals("2.02", info());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_Index)).getText().toString());
    }

    @Test
    public void deleteSelectionSavesTheOtherFourSeconds() throws Exception {
        type(R.id.starttext, "1");
        type(R.id.endtext, "3");
        tap(R.id.tv_del);
        assertEquals(4.0, savedSeconds("tone"), 0.03);
        assertTrue(info(), info().startsWith("4.0"));
    }

    @Test
    public void undoAndRedoMoveBetweenSteps() throws Exception {
        type(R.id.starttext, "1");
        type(R.id.endtext, "3");
        tap(R.id.tv_trim);
        tap(R.id.tv_undo);
        assertEquals("6.01", info());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_Index)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_redo).isEnabled());
        tap(R.id.tv_redo);
        assertEquals("2.02", info());
        // an edit after an undo replaces the steps after it
        tap(R.id.tv_undo);
        tap(R.id.tv_del);
        assertEquals(2, editor.model.paths.size());
        assertTrue(info(), info().startsWith("4.0"));
    }

    @Test
    public void recreatedKeepsItsSteps() throws Exception {
        type(R.id.starttext, "1");
        type(R.id.endtext, "3");
        tap(R.id.tv_trim);
        controller.recreate();
        activity = controller.get();
        editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag("edit");
        settle();
        assertEquals(2, editor.model.paths.size());
        assertEquals(1, editor.model.currentIndex);
        assertEquals("2.02", info());
    }

    private void drag(View marker, float dx) {
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            MotionEvent e = MotionEvent.obtain(0, 0, step[0], 200 + step[1] * dx, 10, 0);
            marker.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void draggingTheMarkersSelects() {
        int max = editor.mWaveformView.getMaxPos();
        drag(editor.getView().findViewById(R.id.startmarker), 100);
        drag(editor.getView().findViewById(R.id.endmarker), -50);
        // the start marker takes the whole selection along; the end stays within the file
        assertEquals(100, editor.mStartPos);
        assertEquals(max - 50, editor.mEndPos);
        assertEquals(editor.formatTime(100), ((TextView) editor.getView().findViewById(R.id.starttext)).getText().toString());
        assertEquals(editor.formatTime(max - 50), ((TextView) editor.getView().findViewById(R.id.endtext)).getText().toString());
    }

    @Test
    public void zoomKeepsTheSelectedSeconds() throws Exception {
        int width = editor.mWaveformView.getMaxPos();
        tap(R.id.tv_zoom_out);
        assertTrue(editor.mWaveformView.getMaxPos() < width);
        assertEquals("6.01", info());
        tap(R.id.tv_zoom_in);
        assertEquals(width, editor.mWaveformView.getMaxPos());
    }

    @Test
    public void playTogglesToStop() throws Exception {
        tap(R.id.play);
        assertTrue(editor.mIsPlaying);
        assertEquals("Stop", activity.findViewById(R.id.play).getContentDescription().toString());
        tap(R.id.play);
        assertEquals("Play", activity.findViewById(R.id.play).getContentDescription().toString());
    }

    @Test
    public void recordShowsWhatTheMicrophoneGave() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    return 0;
                }
                Arrays.fill(buffer, offset, offset + size, (short) 1000);
                return size;
            }
        });
        open("record", 13);
        AlertDialog recording = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.progress_dialog_recording), shadowOf(recording).getTitle().toString());
        Thread.sleep(200);
        recording.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        assertTrue(editor.mWaveformView.getMaxPos() > 0 && !info().isEmpty());
    }

    /** On a 6-second episode, picks a 3-second track whose length the library gives as ms, and waits for the mix. */
    private void mixMusic(long ms) throws Exception {
        String music = sine("music", 880, 3);
        open(sine("episode", 440, 6), 11);
        settle();
        tap(R.id.tv_bg);
        Intent picked = new Intent().putExtra("pick_file", new Recording("music", music, ms, 0));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        for (int i = 0; i < 100 && editor.model.currentIndex == 0; i++) {
            Thread.sleep(100);
            settle();
        }
        assertEquals(1, editor.model.currentIndex);
        assertEquals("6.01", info());
    }

    @Test
    public void backgroundMusicIsMixedInAsTheNextStep() throws Exception {
        mixMusic(3000);
        assertTrue(editor.model.getCurrentPath().endsWith(".wav"));
    }

    @Test
    public void backgroundMusicOfUnknownLengthIsMixedInOnce() throws Exception {
        mixMusic(0);
    }

    @Test
    public void unsupportedFileShowsTheExtensionError() throws Exception {
        open(tmp.newFile("notes.txt").getPath(), 13);
        settle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        assertEquals(activity.getString(R.string.bad_extension_error) + " txt", shadowOf(alert).getMessage().toString());
    }
}
