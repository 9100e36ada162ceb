// Stand-in for androidx.room.RoomDatabase (Room runtime 2.2): init(DatabaseConfiguration) opens the
// generated class's SQLite helper and keeps the query executor; the nested types the DI factory uses.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.concurrent.Executor;

public abstract class RoomDatabase {

    protected SupportSQLiteOpenHelper mOpenHelper;
    private Executor mQueryExecutor;

    public void init(DatabaseConfiguration configuration) {
        mOpenHelper = createOpenHelper(configuration);
        mOpenHelper.setWriteAheadLoggingEnabled(configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING);
        mQueryExecutor = configuration.queryExecutor;
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public SupportSQLiteOpenHelper getOpenHelper() {
        return mOpenHelper;
    }

    public Executor getQueryExecutor() {
        return mQueryExecutor;
    }

    public void close() {
        mOpenHelper.close();
    }

    public enum JournalMode {
        TRUNCATE,
        WRITE_AHEAD_LOGGING
    }

    /** Holds migrations; the app has none (version 1). */
    public static class MigrationContainer {
    }

    /** Open/create hooks; the app registers none. */
    public abstract static class Callback {
    }
}
