/*
 * Builds the app's Room database for Recordings.db from the injected Context. It picks the journal
 * mode from the device's memory status, fills a DatabaseConfiguration, loads the generated
 * AppDatabase implementation by reflection and initializes it with that configuration. Each get()
 * builds a new instance; DaggerAppComponent wraps this factory before anything uses it.
 */
package app.di;

import android.app.ActivityManager;
import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.velbezo.record.database.AppDatabase;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class AppModule_ProvideDatabaseFactory implements Provider<AppDatabase> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_ProvideDatabaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    Context context = contextProvider.get();
    // The container is empty, so no migrations are registered with this configuration.
    RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
    // A null context from the provider fails here, before any database work starts.
    if (context == null) {
      throw new IllegalArgumentException("Cannot provide null context for the database.");
    }
    Executor ioExecutor = c.c.a.a.a_2.d;
    FrameworkSQLiteOpenHelperFactory helperFactory = new FrameworkSQLiteOpenHelperFactory();
    // Write-ahead logging unless the device reports low RAM
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // A null ActivityManager also falls back to TRUNCATE, the same as a low-RAM device.
    RoomDatabase.JournalMode journalMode =
        activityManager != null && !activityManager.isLowRamDevice()
            ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
            : RoomDatabase.JournalMode.TRUNCATE;
    // The file name Recordings.db and the journal mode chosen above go into the configuration,
    // with the same executor passed in both executor positions.
    DatabaseConfiguration configuration = new DatabaseConfiguration(context, "Recordings.db",
        helperFactory, migrationContainer, null, false, journalMode, ioExecutor, ioExecutor,
        false, true, false, null, null, null);

    // Load the generated Room implementation by name
    String packageName = AppDatabase.class.getPackage().getName();
    String canonicalName = AppDatabase.class.getCanonicalName();
    // Example: com.velbezo.record.database.AppDatabase gives "AppDatabase_Impl", loaded as
    // com.velbezo.record.database.AppDatabase_Impl. A nested Outer.Inner would give
    // "Outer_Inner_Impl".
    String implName = (!packageName.isEmpty()
        ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
        + "_Impl";
    Object instance;
    // Class.forName plus newInstance needs the implementation to have an accessible no-argument
    // constructor; each of the three failures becomes a RuntimeException naming AppDatabase.
    try {
      instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName)
          .newInstance();
    } catch (ClassNotFoundException e) {
      throw new RuntimeException("cannot find implementation for "
          + AppDatabase.class.getCanonicalName() + ". " + implName + " does not exist");
    } catch (IllegalAccessException e) {
      throw new RuntimeException("Cannot access the constructor"
          + AppDatabase.class.getCanonicalName());
    } catch (InstantiationException e) {
      throw new RuntimeException("Failed to create an instance of "
          + AppDatabase.class.getCanonicalName());
    }
    RoomDatabase database = (RoomDatabase) instance;
    // init applies the configuration to the new instance, and it runs before the database is
    // returned, so callers never receive an uninitialized one.
    database.init(configuration);
    return (AppDatabase) database;
  }
}
