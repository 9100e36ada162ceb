package app.network.api;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * What the header interceptor needs: the shared service holder and the logging interceptor.
 */
public class ApiConfig {
    public final ApiServiceHolder apiServiceHolder;
    public final HttpLoggingInterceptor logging;

    public ApiConfig(ApiServiceHolder apiServiceHolder, HttpLoggingInterceptor logging) {
        this.apiServiceHolder = apiServiceHolder;
        this.logging = logging;
    }
}
