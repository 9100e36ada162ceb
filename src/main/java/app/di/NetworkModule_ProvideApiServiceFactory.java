package app.di;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Objects;

import javax.inject.Provider;

import app.network.api.ApiService;
import app.network.api.ApiServiceHolder;
import k.r;
import k.s;

public final class NetworkModule_ProvideApiServiceFactory implements Provider<ApiService> {
  public final NetworkModule module;

  public final Provider<s> retrofitProvider;

  public final Provider<ApiServiceHolder> retrofitBuilderProvider;

  public NetworkModule_ProvideApiServiceFactory(
      NetworkModule module,
      Provider<s> retrofitProvider,
      Provider<ApiServiceHolder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  /**
   * The checks run before any proxy exists. An ApiService that is not an interface, or that
   * extends another interface, fails with IllegalArgumentException.
   */
  @Override
  public ApiService get() {
    s retrofit = retrofitProvider.get();
    ApiServiceHolder holder = retrofitBuilderProvider.get();
    if (!ApiService.class.isInterface()) {
      throw new IllegalArgumentException("API declarations must be interfaces.");
    }
    if (ApiService.class.getInterfaces().length > 0) {
      throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
    }
    // Eagerly load every non-default service method
    if (retrofit.f) {
      k.o platform = k.o.a;
      for (Method method : ApiService.class.getDeclaredMethods()) {
        if (!platform.d(method)) {
          retrofit.b(method);
        }
      }
    }
    // Calls on the returned ApiService go through this dynamic proxy to its r handler.
    ApiService service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
        new Class[]{ApiService.class}, new r(retrofit, ApiService.class));
    // Stores the service in the holder, so any code keeping this same ApiServiceHolder can reach
    // it.
    holder.apiService = service;
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
