// Stand-in for androidx.sqlite.db.SupportSQLiteStatement: a compiled statement with bound arguments.
package androidx.sqlite.db;

import java.io.Closeable;

public interface SupportSQLiteStatement extends Closeable {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);

    long executeInsert();

    int executeUpdateDelete();

    @Override
    void close();
}
