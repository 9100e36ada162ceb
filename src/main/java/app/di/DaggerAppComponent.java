/*
 * Wires the application's object graph by hand. The constructor creates each factory in dependency
 * order, wraps it in DoubleCheck unless it already is one, and passes the wrapped provider to the
 * factories that need it. The recordings chain runs context, then database, DAO and repository,
 * with the helper beside it. The network chain feeds the ApiServiceHolder and the logging
 * interceptor into the OkHttpClient, then Retrofit, then ApiService. Consumers such as
 * ApiViewModel read the public provider fields.
 */
package app.di;

import android.content.Context;

import com.velbezo.record.database.AppDatabase;
import com.velbezo.record.database.RecordingsDao;
import com.velbezo.record.database.RecordingsRepository;

import javax.inject.Provider;

import app.network.api.ApiService;
import app.network.api.ApiServiceHolder;
import app.core.recording.RecordingsHelper;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  public Provider<RecordingsHelper> recordingsHelperProvider;

  public Provider<Context> contextProvider;

  public Provider<AppDatabase> appDatabaseProvider;

  public Provider<RecordingsDao> recordingsDaoProvider;

  public Provider<RecordingsRepository> recordingsRepositoryProvider;

  /**
   * Supplies the ApiServiceHolder; this one provider is passed to both the OkHttp client factory
   * and the ApiService factory.
   */
  public Provider<ApiServiceHolder> requestFactoryProvider;

  public Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<ApiService> apiServiceProvider;

  // Every factory is wrapped in a double-checked provider unless it already is one
  @SuppressWarnings({"unchecked", "rawtypes"})
  public DaggerAppComponent(Builder builder) {

    // Order matters: each later factory takes a wrapped provider built above it, so a dependency
    // must be created before its users; recordingsHelperProvider, for instance, is read from the
    // field at the repository step.
    Provider recordingsHelperFactory = new AppModule_ProvideRepositoryHelperFactory(builder.appModule);
    this.recordingsHelperProvider = !(recordingsHelperFactory instanceof DoubleCheck)
        ? new DoubleCheck(recordingsHelperFactory) : recordingsHelperFactory;

    Provider contextFactory = new ContextModule_ProvideContextFactory(builder.contextModule);
    if (!(contextFactory instanceof DoubleCheck)) {
      contextFactory = new DoubleCheck(contextFactory);
    }
    this.contextProvider = contextFactory;

    // The database factory receives the wrapped context provider, so it gets the Context from
    // builder.contextModule.
    Provider databaseFactory = new AppModule_ProvideDatabaseFactory(builder.appModule, contextFactory);
    if (!(databaseFactory instanceof DoubleCheck)) {
      databaseFactory = new DoubleCheck(databaseFactory);
    }
    this.appDatabaseProvider = databaseFactory;

    Provider daoFactory = new AppModule_ProvideRecordingsDaoFactory(builder.appModule, databaseFactory);
    if (!(daoFactory instanceof DoubleCheck)) {
      daoFactory = new DoubleCheck(daoFactory);
    }
    this.recordingsDaoProvider = daoFactory;

    Provider repositoryFactory = new AppModule_ProvideRecordingsRepositoryFactory(
        builder.appModule, recordingsHelperProvider, daoFactory);
    this.recordingsRepositoryProvider = !(repositoryFactory instanceof DoubleCheck)
        ? new DoubleCheck(repositoryFactory) : repositoryFactory;

    // The holder provider is built ahead of both the OkHttp client and ApiService factories
    // because both take it.
    Provider holderFactory = new NetworkModule_ProvideInterceptorFactory(builder.networkModule);
    this.requestFactoryProvider = !(holderFactory instanceof DoubleCheck)
        ? new DoubleCheck(holderFactory) : holderFactory;

    Provider loggingFactory = new NetworkModule_ProvideLoggingInterceptorFactory(builder.networkModule);
    if (!(loggingFactory instanceof DoubleCheck)) {
      loggingFactory = new DoubleCheck(loggingFactory);
    }
    this.loggingInterceptorProvider = loggingFactory;

    Provider okHttpClientFactory = new NetworkModule_ProvideOkHttpClientFactory(
        builder.networkModule, requestFactoryProvider, loggingFactory);
    if (!(okHttpClientFactory instanceof DoubleCheck)) {
      okHttpClientFactory = new DoubleCheck(okHttpClientFactory);
    }
    this.okHttpClientProvider = okHttpClientFactory;

    Provider retrofitFactory = new ApiServiceFactory(builder.networkModule, okHttpClientFactory);
    if (!(retrofitFactory instanceof DoubleCheck)) {
      retrofitFactory = new DoubleCheck(retrofitFactory);
    }
    this.retrofitProvider = retrofitFactory;

    // The ApiService factory gets the same holder provider as the OkHttp factory and stores the
    // created service in the holder it obtains.
    Provider apiServiceFactory = new NetworkModule_ProvideApiServiceFactory(
        builder.networkModule, retrofitFactory, requestFactoryProvider);
    this.apiServiceProvider = !(apiServiceFactory instanceof DoubleCheck)
        ? new DoubleCheck(apiServiceFactory) : apiServiceFactory;
  }

  /**
   * These fields are read only by the component constructor; contextModule must hold a non-null
   * Context, otherwise the first context request throws NullPointerException.
   */
  public static final class Builder {
    public AppModule appModule;

    public NetworkModule networkModule;

    public ContextModule contextModule;

    public Builder() {}
  }
}
