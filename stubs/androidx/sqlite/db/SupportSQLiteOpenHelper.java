// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper: an open helper over the framework
// android.database.sqlite.SQLiteDatabase, made by a Factory from a name, version and Callback.
package androidx.sqlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public interface SupportSQLiteOpenHelper {

    SQLiteDatabase getWritableDatabase();

    SQLiteDatabase getReadableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);

    void close();

    interface Factory {
        SupportSQLiteOpenHelper create(Context context, String name, int version, Callback callback);
    }

    /** Creates the schema of a new database file. */
    abstract class Callback {
        public abstract void onCreate(SQLiteDatabase db);
    }
}
