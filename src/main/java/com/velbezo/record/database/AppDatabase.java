package com.velbezo.record.database;

import androidx.room.RoomDatabase;

/**
 * The recordings database, "Recordings.db" (version 1, one table). AppDatabase_Impl implements it.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract RecordingsDao recordingsDao();
}
