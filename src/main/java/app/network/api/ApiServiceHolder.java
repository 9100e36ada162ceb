package app.network.api;

/**
 * Shared between the HTTP client and the ApiService factory: the factory sets apiService once it
 * is built, so the interceptors can call the API themselves.
 */
public class ApiServiceHolder {
    public ApiService apiService;

    public ApiServiceHolder() {
    }
}
