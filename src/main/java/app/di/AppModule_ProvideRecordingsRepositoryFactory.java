/*
 * Provides a new RecordingsRepository on each get() call, after resolving the helper and DAO
 * providers.
 */
package app.di;

import com.velbezo.record.database.RecordingsDao;
import com.velbezo.record.database.RecordingsRepository;

import javax.inject.Provider;

import app.core.recording.RecordingsHelper;

public final class AppModule_ProvideRecordingsRepositoryFactory
    implements Provider<RecordingsRepository> {
  public final AppModule module;

  public final Provider<RecordingsHelper> helperProvider;

  public final Provider<RecordingsDao> daoProvider;

  public AppModule_ProvideRecordingsRepositoryFactory(
      AppModule module,
      Provider<RecordingsHelper> helperProvider,
      Provider<RecordingsDao> daoProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public RecordingsRepository get() {
    // Both dependencies are resolved although the repository is built without them
    helperProvider.get();
    // Resolving the DAO goes through the database provider, so the database factory is reached
    // before the repository is built.
    daoProvider.get();
    return new RecordingsRepository();
  }
}
