/*
 * Provides the RecordingsDao by asking the database provider for the AppDatabase and taking its
 * recordingsDao().
 */
package app.di;

import com.velbezo.record.database.AppDatabase;
import com.velbezo.record.database.RecordingsDao;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideRecordingsDaoFactory implements Provider<RecordingsDao> {
  public final AppModule module;

  public final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideRecordingsDaoFactory(
      AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecordingsDao get() {
    AppDatabase database = databaseProvider.get();
    RecordingsDao dao = database.recordingsDao();
    // A null DAO becomes a NullPointerException here instead of being handed on to consumers such
    // as the repository factory.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
