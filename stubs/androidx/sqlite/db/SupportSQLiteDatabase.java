// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase: the database calls Room's generated code makes.
package androidx.sqlite.db;

import android.database.Cursor;

public interface SupportSQLiteDatabase {

    void execSQL(String sql);

    SupportSQLiteStatement compileStatement(String sql);

    Cursor query(String query, Object[] bindArgs);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
