// Stand-in for androidx.room.RoomDatabase (Room runtime 2.2): init(DatabaseConfiguration) opens the
// generated class's SQLite helper and keeps the query executor; transactions on that helper; the nested types the DI factory uses.
package androidx.room;

import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.concurrent.Executor;

public abstract class RoomDatabase {

    protected SupportSQLiteOpenHelper mOpenHelper;
    private Executor mQueryExecutor;
    private boolean mAllowMainThreadQueries;
    private final InvalidationTracker mInvalidationTracker;

    public RoomDatabase() {
        mInvalidationTracker = createInvalidationTracker();
    }

    public void init(DatabaseConfiguration configuration) {
        mOpenHelper = createOpenHelper(configuration);
        mOpenHelper.setWriteAheadLoggingEnabled(configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING);
        mQueryExecutor = configuration.queryExecutor;
        mAllowMainThreadQueries = configuration.allowMainThreadQueries;
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    protected abstract InvalidationTracker createInvalidationTracker();

    public abstract void clearAllTables();

    public void assertNotMainThread() {
        if (!mAllowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void beginTransaction() {
        mOpenHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        mOpenHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        mOpenHelper.getWritableDatabase().endTransaction();
    }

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
