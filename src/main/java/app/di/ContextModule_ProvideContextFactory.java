/*
 * Provides the Context held by the ContextModule and refuses to return a null one.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

public final class ContextModule_ProvideContextFactory implements Provider<Context> {
  public final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context instance = module.context;
    // A module built with a null context fails on the first request, not when the module is
    // created.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
