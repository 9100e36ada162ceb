package com.velbezo.record.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * What Room generates for RecordingsDao, on SupportSQLiteDatabase. Values go in as bound
 * parameters. Once getAllRecordings() has been asked for, every write reads the list again and
 * posts it to that LiveData.
 */
public final class RecordingsDao_Impl implements RecordingsDao {

    private final AppDatabase_Impl database;
    private MutableLiveData<List<Recording>> allRecordings;

    public RecordingsDao_Impl(AppDatabase_Impl database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    /** Binds name, file_path, length, time_added to 2..5 (1 is the id). */
    private static void bindFields(SupportSQLiteStatement stmt, Recording recording) {
        if (recording.getName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, recording.getName());
        }
        if (recording.getFilePath() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, recording.getFilePath());
        }
        stmt.bindLong(4, recording.getLength());
        stmt.bindLong(5, recording.getTimeAdded());
    }

    @Override
    public long insertRecording(Recording recording) {
        // an id of 0 means "not stored yet": SQLite then picks the next id
        long id;
        try (SupportSQLiteStatement stmt = db().compileStatement("INSERT OR ABORT INTO `recordings`"
                + " (`id`,`name`,`file_path`,`length`,`time_added`) VALUES (nullif(?, 0),?,?,?,?)")) {
            stmt.bindLong(1, recording.getId());
            bindFields(stmt, recording);
            id = stmt.executeInsert();
        }
        refresh();
        return id;
    }

    @Override
    public int updateRecording(Recording recording) {
        int count;
        try (SupportSQLiteStatement stmt = db().compileStatement("UPDATE OR ABORT `recordings` SET `id` = ?,"
                + "`name` = ?,`file_path` = ?,`length` = ?,`time_added` = ? WHERE `id` = ?")) {
            stmt.bindLong(1, recording.getId());
            bindFields(stmt, recording);
            stmt.bindLong(6, recording.getId());
            count = stmt.executeUpdateDelete();
        }
        refresh();
        return count;
    }

    @Override
    public int deleteRecording(Recording recording) {
        int count;
        try (SupportSQLiteStatement stmt = db().compileStatement("DELETE FROM `recordings` WHERE `id` = ?")) {
            stmt.bindLong(1, recording.getId());
            count = stmt.executeUpdateDelete();
        }
        refresh();
        return count;
    }

    @Override
    public Recording getRecordingById(int id) {
        List<Recording> list = query("SELECT * FROM recordings WHERE id = ?", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public int getRecordingsCount() {
        try (Cursor cursor = db().query("SELECT COUNT(*) FROM recordings", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    @Override
    public void deleteAllRecordings() {
        db().execSQL("DELETE FROM recordings");
        refresh();
    }

    @Override
    public synchronized LiveData<List<Recording>> getAllRecordings() {
        if (allRecordings == null) {
            allRecordings = new MutableLiveData<>();
            database.getQueryExecutor().execute(this::refresh);
        }
        return allRecordings;
    }

    /** Reads and posts under the lock, so lists are posted in the order they were read. */
    private synchronized void refresh() {
        if (allRecordings != null) {
            allRecordings.postValue(query("SELECT * FROM recordings ORDER BY time_added DESC, id DESC"));
        }
    }

    private List<Recording> query(String sql, String... args) {
        List<Recording> list = new ArrayList<>();
        try (Cursor cursor = db().query(sql, args)) {
            int id = cursor.getColumnIndexOrThrow("id");
            int name = cursor.getColumnIndexOrThrow("name");
            int filePath = cursor.getColumnIndexOrThrow("file_path");
            int length = cursor.getColumnIndexOrThrow("length");
            int timeAdded = cursor.getColumnIndexOrThrow("time_added");
            while (cursor.moveToNext()) {
                list.add(new Recording(cursor.getInt(id), cursor.getString(name), cursor.getString(filePath),
                        cursor.getLong(length), cursor.getLong(timeAdded)));
            }
        }
        return list;
    }
}
