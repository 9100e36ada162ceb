// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper: an open helper made by a Factory from a
// Configuration (context, name, Callback with the schema version); it hands out SupportSQLiteDatabase.
package androidx.sqlite.db;

import android.content.Context;

public interface SupportSQLiteOpenHelper {

    SupportSQLiteDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);

    void close();

    interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }

    /** Creates the schema of a new database file and moves an older one to version. */
    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);
    }

    final class Configuration {
        public final Context context;
        public final String name;
        public final Callback callback;

        Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        public static class Builder {
            private final Context context;
            private String name;
            private Callback callback;

            Builder(Context context) {
                this.context = context;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder callback(Callback callback) {
                this.callback = callback;
                return this;
            }

            public Configuration build() {
                return new Configuration(context, name, callback);
            }
        }
    }
}
