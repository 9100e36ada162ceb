/*
 * Creates the Retrofit-backed ApiService from the Retrofit provider and records it in the
 * ApiServiceHolder, which the OkHttp client factory also obtains from the same provider.
 */
package app.di;

import java.util.Objects;

import javax.inject.Provider;

import app.network.api.ApiService;
import app.network.api.ApiServiceHolder;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiServiceFactory implements Provider<ApiService> {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiServiceHolder> retrofitBuilderProvider;

  public NetworkModule_ProvideApiServiceFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ApiServiceHolder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public ApiService get() {
    Retrofit retrofit = retrofitProvider.get();
    ApiServiceHolder holder = retrofitBuilderProvider.get();
    // Retrofit checks that ApiService is an interface extending no other; calls on the returned
    // ApiService go through its dynamic proxy.
    ApiService service = retrofit.create(ApiService.class);
    // The service is written into the holder before the null check, so the holder receives
    // whatever create returned.
    holder.apiService = service;
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
