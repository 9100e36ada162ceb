package app.di;

import h.w;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import app.network.api.ApiConfig;
import app.network.api.ApiServiceHolder;
import app.network.api.AuthTokenInterceptor;
import app.network.api.HeaderInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Provider<w> {
  public final NetworkModule module;

  public final Provider<ApiServiceHolder> interceptorProvider;

  public final Provider<h.j0.a_2> loggingProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module,
      Provider<ApiServiceHolder> interceptorProvider,
      Provider<h.j0.a_2> loggingProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.loggingProvider = loggingProvider;
  }

  /**
   * The holder passes through ApiConfig to both interceptors, so they read the same
   * ApiServiceHolder.
   */
  @Override
  public w get() {
    ApiServiceHolder holder = interceptorProvider.get();
    h.j0.a_2 logging = loggingProvider.get();
    ApiConfig apiConfig = new ApiConfig(holder, logging);
    AuthTokenInterceptor authInterceptor = new AuthTokenInterceptor(apiConfig.apiServiceHolder);
    w.b_2 builder = new w.b_2();
    HeaderInterceptor headerInterceptor = new HeaderInterceptor(apiConfig);
    // headerInterceptor enters builder.d before authInterceptor. Keep this order when adding
    // interceptors.
    builder.d.add(headerInterceptor);
    TimeUnit unit = TimeUnit.SECONDS;
    // All values are in seconds: 20, 20, then 30 for field t.
    builder.s = h.i0.c_2.d("timeout", 20L, unit);
    builder.u = h.i0.c_2.d("timeout", 20L, unit);
    builder.t = h.i0.c_2.d("timeout", 30L, unit);
    builder.d.add(authInterceptor);
    return new w(builder);
  }
}
