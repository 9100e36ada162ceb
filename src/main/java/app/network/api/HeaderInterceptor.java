package app.network.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the headers every call carries: JSON answers and the client platform.
 */
public class HeaderInterceptor implements Interceptor {
    public final ApiConfig config;

    public HeaderInterceptor(ApiConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("X-Platform", "android")
                .build());
    }
}
