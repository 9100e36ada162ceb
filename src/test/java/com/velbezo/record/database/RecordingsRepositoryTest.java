package com.velbezo.record.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.velbezo.common.HHSApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.di.DaggerAppComponent;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class RecordingsRepositoryTest {

    private List<Recording> shown;
    private int count = -1;

    @Test
    public void insertRenameUpdateDelete_showInListAndCount() throws Exception {
        // the repository as the application's graph builds it, on the real Recordings.db
        RecordingsRepository repository =
                ((DaggerAppComponent) HHSApplication.appGraph).recordingsRepositoryProvider.get();
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(AppUtils.getRecordingsDir(context, false), "hs-rec-1.m4a");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
        LiveData<List<Recording>> all = repository.getAllRecordings();
        all.observeForever((Observer<List<Recording>>) list -> shown = list);

        Result inserted = new Result();
        Recording recording = new Recording("hs-rec-1", file.getPath(), 5000, 1000);
        repository.insertRecording(recording, inserted);
        await(() -> inserted.insertedId > 0 && shown != null && shown.size() == 1);
        recording.setId((int) inserted.insertedId);
        assertEquals(recording, shown.get(0));
        repository.getRecordingsCount(c -> count = c);
        await(() -> count == 1);

        Result renamed = new Result();
        repository.updateRecording(recording, "interview", context, renamed);
        await(() -> renamed.successes == 1 && "interview".equals(shown.get(0).getName()));
        File renamedFile = new File(AppUtils.getRecordingsDir(context, false), "interview.m4a");
        assertEquals(renamedFile.getPath(), shown.get(0).getFilePath());
        assertEquals(renamedFile.getPath(), recording.getFilePath());
        assertTrue(renamedFile.exists());
        assertFalse(file.exists());

        Result updated = new Result();
        recording.setLength(7000);
        repository.updateRecording(recording, context, updated);
        await(() -> updated.successes == 1 && shown.get(0).getLength() == 7000);

        Result deleted = new Result();
        repository.deleteRecording(recording, deleted);
        await(() -> deleted.successes == 1 && shown.isEmpty());
        assertFalse(renamedFile.exists());
        repository.getRecordingsCount(c -> count = c);
        await(() -> count == 0);

        // a second delete finds no file and reports failure
        Result again = new Result();
        repository.deleteRecording(recording, again);
        await(() -> again.failures == 1);
    }

    /** Runs the main looper until the condition holds (the jobs run on the disk thread). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static final class Result implements RecordingsRepositoryInterface.OperationResult {
        long insertedId;
        int successes;
        int failures;

        @Override
        public void onInserted(long id) {
            insertedId = id;
        }

        @Override
        public void onSuccess() {
            successes++;
        }

        @Override
        public void onFailure() {
            failures++;
        }
    }
}
