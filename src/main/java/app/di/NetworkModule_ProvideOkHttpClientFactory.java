/*
 * Builds the OkHttpClient that ApiServiceFactory turns into Retrofit. It wraps the holder and the
 * logging interceptor in an ApiConfig, adds a header interceptor and an auth-token interceptor,
 * and sets fixed timeouts.
 */
package app.di;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import app.network.api.ApiConfig;
import app.network.api.ApiServiceHolder;
import app.network.api.AuthTokenInterceptor;
import app.network.api.HeaderInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<ApiServiceHolder> interceptorProvider;

  public final Provider<HttpLoggingInterceptor> loggingProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module,
      Provider<ApiServiceHolder> interceptorProvider,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public OkHttpClient get() {
    ApiServiceHolder holder = interceptorProvider.get();
    HttpLoggingInterceptor logging = loggingProvider.get();
    // The logging interceptor reaches the client only through ApiConfig; it is not added to the
    // builder here.
    ApiConfig apiConfig = new ApiConfig(holder, logging);
    AuthTokenInterceptor authInterceptor = new AuthTokenInterceptor(apiConfig.apiServiceHolder);
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    HeaderInterceptor headerInterceptor = new HeaderInterceptor(apiConfig);
    // headerInterceptor is added before authInterceptor. Keep this order when adding
    // interceptors.
    builder.addInterceptor(headerInterceptor);
    TimeUnit unit = TimeUnit.SECONDS;
    // All values are in seconds: connect 20, write 20, read 30.
    builder.connectTimeout(20L, unit);
    builder.writeTimeout(20L, unit);
    builder.readTimeout(30L, unit);
    // OkHttp runs application interceptors in the order they were added, so the header interceptor
    // sees each request before the auth-token interceptor; setting the timeouts between the two
    // calls does not change that.
    builder.addInterceptor(authInterceptor);
    // A new client is built on every call; the DoubleCheck wrapper in DaggerAppComponent sits in
    // front of this factory.
    return builder.build();
  }
}
