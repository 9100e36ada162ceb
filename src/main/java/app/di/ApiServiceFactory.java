package app.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provider of the API client; every get() builds a new client around the HTTP client supplied at
 * that moment.
 */
public final class ApiServiceFactory implements Provider<Retrofit> {
    public final Provider<OkHttpClient> clientProvider;
    public final NetworkModule config;

    public ApiServiceFactory(NetworkModule config, Provider<OkHttpClient> clientProvider) {
        this.config = config;
        this.clientProvider = clientProvider;
    }

    // Builds the API client for the base URL on top of the provided HTTP client.
    @Override
    public Retrofit get() {
        NetworkModule networkModule = this.config;

        // The HTTP client is fetched anew on each get(), so each API client uses whatever instance
        // the provider returns then.
        OkHttpClient clientProvider = this.clientProvider.get();
        Objects.requireNonNull(networkModule);

        // The "podcast.api.url" system property points the app at another server, for example
        // http://127.0.0.1:8080/v5/; the URL must end in "/".
        String baseUrl = System.getProperty("podcast.api.url", "https://apis.podcasts.example/v5/");
        // Only fields marked @Expose are sent and read.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return new Retrofit.Builder().baseUrl(baseUrl).client(clientProvider)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
