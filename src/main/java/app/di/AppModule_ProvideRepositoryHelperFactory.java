/*
 * Provides a new RecordingsHelper on every get() call; it needs no other dependency.
 */
package app.di;

import javax.inject.Provider;

import app.core.recording.RecordingsHelper;

public final class AppModule_ProvideRepositoryHelperFactory implements Provider<RecordingsHelper> {
  public final AppModule module;

  public AppModule_ProvideRepositoryHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RecordingsHelper get() {
    return new RecordingsHelper();
  }
}
