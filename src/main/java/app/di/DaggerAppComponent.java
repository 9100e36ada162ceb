package app.di;

import android.content.Context;

import com.velbezo.record.database.AppDatabase;
import com.velbezo.record.database.RecordingsDao;
import com.velbezo.record.database.RecordingsRepository;

import javax.inject.Provider;

import app.network.api.ApiService;
import app.network.api.ApiServiceHolder;
import app.core.recording.RecordingsHelper;
import h.w;
import k.s;

/**
 * Each provider is built after the providers it is given, and downstream factories receive the
 * wrapped instances. Reordering these steps would pass null providers.
 */
public final class DaggerAppComponent implements AppComponent {
  public Provider<RecordingsHelper> recordingsHelperProvider;

  public Provider<Context> contextProvider;

  public Provider<AppDatabase> appDatabaseProvider;

  public Provider<RecordingsDao> recordingsDaoProvider;

  public Provider<RecordingsRepository> recordingsRepositoryProvider;

  public Provider<ApiServiceHolder> requestFactoryProvider;

  public Provider<h.j0.a_2> loggingInterceptorProvider;

  public Provider<w> okHttpClientProvider;

  public Provider<s> retrofitProvider;

  public Provider<ApiService> apiServiceProvider;

  // Every factory is wrapped in a double-checked provider unless it already is one
  @SuppressWarnings({"unchecked", "rawtypes"})
  public DaggerAppComponent(Builder builder) {

    // RecordingsHelper comes first because the repository factory takes recordingsHelperProvider.
    Provider recordingsHelperFactory = new AppModule_ProvideRepositoryHelperFactory(builder.appModule);
    Object uninitialized = d.b.a_2.c;
    this.recordingsHelperProvider = !(recordingsHelperFactory instanceof d.b.a_2)
        ? new d.b.a_2(recordingsHelperFactory) : recordingsHelperFactory;

    Provider contextFactory = new ContextModule_ProvideContextFactory(builder.contextModule);
    if (!(contextFactory instanceof d.b.a_2)) {
      contextFactory = new d.b.a_2(contextFactory);
    }
    this.contextProvider = contextFactory;

    // Takes contextFactory after it has been wrapped, not the bare ContextModule factory.
    Provider databaseFactory = new AppModule_ProvideDatabaseFactory(builder.appModule, contextFactory);
    if (!(databaseFactory instanceof d.b.a_2)) {
      databaseFactory = new d.b.a_2(databaseFactory);
    }
    this.appDatabaseProvider = databaseFactory;

    Provider daoFactory = new AppModule_ProvideRecordingsDaoFactory(builder.appModule, databaseFactory);
    if (!(daoFactory instanceof d.b.a_2)) {
      daoFactory = new d.b.a_2(daoFactory);
    }
    this.recordingsDaoProvider = daoFactory;

    Provider repositoryFactory = new AppModule_ProvideRecordingsRepositoryFactory(
        builder.appModule, recordingsHelperProvider, daoFactory);
    this.recordingsRepositoryProvider = !(repositoryFactory instanceof d.b.a_2)
        ? new d.b.a_2(repositoryFactory) : repositoryFactory;

    Provider holderFactory = new NetworkModule_ProvideInterceptorFactory(builder.networkModule);
    this.requestFactoryProvider = !(holderFactory instanceof d.b.a_2)
        ? new d.b.a_2(holderFactory) : holderFactory;

    Provider loggingFactory = new NetworkModule_ProvideLoggingInterceptorFactory(builder.networkModule);
    if (!(loggingFactory instanceof d.b.a_2)) {
      loggingFactory = new d.b.a_2(loggingFactory);
    }
    this.loggingInterceptorProvider = loggingFactory;

    // requestFactoryProvider is handed both to this factory and to the ApiService factory. Both
    // receive the same provider object.
    Provider okHttpClientFactory = new NetworkModule_ProvideOkHttpClientFactory(
        builder.networkModule, requestFactoryProvider, loggingFactory);
    if (!(okHttpClientFactory instanceof d.b.a_2)) {
      okHttpClientFactory = new d.b.a_2(okHttpClientFactory);
    }
    this.okHttpClientProvider = okHttpClientFactory;

    Provider retrofitFactory = new ApiServiceFactory(builder.networkModule, okHttpClientFactory);
    if (!(retrofitFactory instanceof d.b.a_2)) {
      retrofitFactory = new d.b.a_2(retrofitFactory);
    }
    this.retrofitProvider = retrofitFactory;

    Provider apiServiceFactory = new NetworkModule_ProvideApiServiceFactory(
        builder.networkModule, retrofitFactory, requestFactoryProvider);
    this.apiServiceProvider = !(apiServiceFactory instanceof d.b.a_2)
        ? new d.b.a_2(apiServiceFactory) : apiServiceFactory;
  }

  /**
   * Modules are plain public fields and are not checked for null. A missing module fails only when
   * a dependent get is first called.
   */
  public static final class Builder {
    public AppModule appModule;

    public NetworkModule networkModule;

    public ContextModule contextModule;

    public Builder() {}
  }
}
