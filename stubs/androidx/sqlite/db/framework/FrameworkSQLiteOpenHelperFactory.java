// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory: makes helpers that are
// plain android.database.sqlite.SQLiteOpenHelper objects.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class FrameworkSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    @Override
    public SupportSQLiteOpenHelper create(Context context, String name, int version,
            SupportSQLiteOpenHelper.Callback callback) {
        return new Helper(context, name, version, callback);
    }

    static final class Helper extends SQLiteOpenHelper implements SupportSQLiteOpenHelper {
        private final SupportSQLiteOpenHelper.Callback callback;

        Helper(Context context, String name, int version, SupportSQLiteOpenHelper.Callback callback) {
            super(context, name, null, version);
            this.callback = callback;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // one schema version so far: nothing to migrate
        }
    }
}
