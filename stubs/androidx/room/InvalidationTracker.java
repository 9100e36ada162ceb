// Stand-in for androidx.room.InvalidationTracker: the tables a database tells its observers about; the
// app registers no observers, so it only keeps the names.
package androidx.room;

public class InvalidationTracker {
    final String[] tableNames;

    public InvalidationTracker(RoomDatabase database, String... tableNames) {
        this.tableNames = tableNames;
    }
}
