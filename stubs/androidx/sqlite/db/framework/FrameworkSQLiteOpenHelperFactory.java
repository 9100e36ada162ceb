// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory: makes helpers over a plain
// android.database.sqlite.SQLiteOpenHelper, whose databases and statements it wraps.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FrameworkSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new Helper(configuration);
    }

    static final class Helper implements SupportSQLiteOpenHelper {
        private final SQLiteOpenHelper delegate;

        Helper(SupportSQLiteOpenHelper.Configuration configuration) {
            SupportSQLiteOpenHelper.Callback callback = configuration.callback;
            delegate = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    callback.onCreate(new Database(db));
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    callback.onUpgrade(new Database(db), oldVersion, newVersion);
                }
            };
        }

        @Override
        public SupportSQLiteDatabase getWritableDatabase() {
            return new Database(delegate.getWritableDatabase());
        }

        @Override
        public void setWriteAheadLoggingEnabled(boolean enabled) {
            delegate.setWriteAheadLoggingEnabled(enabled);
        }

        @Override
        public void close() {
            delegate.close();
        }
    }

    static final class Database implements SupportSQLiteDatabase {
        private final SQLiteDatabase db;

        Database(SQLiteDatabase db) {
            this.db = db;
        }

        @Override
        public void execSQL(String sql) {
            db.execSQL(sql);
        }

        @Override
        public SupportSQLiteStatement compileStatement(String sql) {
            return new Statement(db.compileStatement(sql));
        }

        @Override
        public Cursor query(String query, Object[] bindArgs) {
            String[] args = null;
            if (bindArgs != null) {
                args = new String[bindArgs.length];
                for (int i = 0; i < bindArgs.length; i++) {
                    args[i] = String.valueOf(bindArgs[i]);
                }
            }
            return db.rawQuery(query, args);
        }

        @Override
        public void beginTransaction() {
            db.beginTransaction();
        }

        @Override
        public void setTransactionSuccessful() {
            db.setTransactionSuccessful();
        }

        @Override
        public void endTransaction() {
            db.endTransaction();
        }
    }

    static final class Statement implements SupportSQLiteStatement {
        private final SQLiteStatement statement;

        Statement(SQLiteStatement statement) {
            this.statement = statement;
        }

        @Override
        public void bindNull(int index) {
            statement.bindNull(index);
        }

        @Override
        public void bindLong(int index, long value) {
            statement.bindLong(index, value);
        }

        @Override
        public void bindString(int index, String value) {
            statement.bindString(index, value);
        }

        @Override
        public long executeInsert() {
            return statement.executeInsert();
        }

        @Override
        public int executeUpdateDelete() {
            return statement.executeUpdateDelete();
        }

        @Override
        public void close() {
            statement.close();
        }
    }
}
