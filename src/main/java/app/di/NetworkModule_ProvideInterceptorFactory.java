/*
 * Provides a new, empty ApiServiceHolder on each get(); NetworkModule_ProvideApiServiceFactory
 * later writes the created ApiService into it.
 */
package app.di;

import javax.inject.Provider;

import app.network.api.ApiServiceHolder;

public final class NetworkModule_ProvideInterceptorFactory implements Provider<ApiServiceHolder> {
  public final NetworkModule module;

  public NetworkModule_ProvideInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ApiServiceHolder get() {
    return new ApiServiceHolder();
  }
}
