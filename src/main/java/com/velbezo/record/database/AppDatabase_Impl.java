package com.velbezo.record.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * What Room generates for AppDatabase: the schema of "recordings" (version 1) and the DAO. Loaded
 * by name in AppModule_ProvideDatabaseFactory and set up by init(configuration).
 */
public final class AppDatabase_Impl extends AppDatabase {

    private volatile RecordingsDao _recordingsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(
                new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY"
                                + " AUTOINCREMENT NOT NULL, `name` TEXT, `file_path` TEXT,"
                                + " `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL)");
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "recordings");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `recordings`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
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
