package com.velbezo.record.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * What Room generates for AppDatabase: the schema of "recordings" (version 1) and the DAO. Loaded
 * by name in AppModule_ProvideDatabaseFactory and set up by init(configuration).
 */
public final class AppDatabase_Impl extends AppDatabase {

    private volatile RecordingsDao _recordingsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return configuration.sqliteOpenHelperFactory.create(configuration.context, configuration.name, 1,
                new SupportSQLiteOpenHelper.Callback() {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY"
                                + " AUTOINCREMENT NOT NULL, `name` TEXT, `file_path` TEXT,"
                                + " `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL)");
                    }
                });
    }

    @Override
    public RecordingsDao recordingsDao() {
        if (_recordingsDao == null) {
            synchronized (this) {
                if (_recordingsDao == null) {
                    _recordingsDao = new RecordingsDao_Impl(this);
                }
            }
        }
        return _recordingsDao;
    }
}
