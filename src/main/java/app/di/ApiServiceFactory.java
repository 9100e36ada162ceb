package app.di;

import h.s;
import h.w;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Provider of the API client; every get() builds a new client around the HTTP client supplied at
 * that moment.
 */
public final class ApiServiceFactory implements f.a.a_2 {
    public final f.a.a_2<w> clientProvider;
    public final NetworkModule config;

    public ApiServiceFactory(NetworkModule config, f.a.a_2<w> clientProvider) {
        this.config = config;
        this.clientProvider = clientProvider;
    }

    // Builds the API client for the base URL on top of the provided HTTP client.
    @Override
    public Object get() {
        NetworkModule networkModule = this.config;

        // The HTTP client is fetched anew on each get(), so each API client uses whatever instance
        // the provider returns then.
        w clientProvider = this.clientProvider.get();
        Objects.requireNonNull(networkModule);

        k.o platform = k.o.a;
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();

        converterFactories.add(new k.a_2());

        s.a_2 urlBuilder = new s.a_2();
        s baseUrl = null;
        // A URL that does not parse leaves baseUrl null, which is rejected just below.
        if (urlBuilder.d(null, "https://apis.podcasts.example/v5/") == s.a_2.a_3.SUCCESS) {
            baseUrl = urlBuilder.b();
        }
        if (baseUrl == null) {
            throw new IllegalArgumentException("Illegal URL: https://apis.podcasts.example/v5/");
        }

        // The last path segment is empty only when the URL ends in "/"; for ".../v5/" the segments
        // are "v5" and "".
        List<String> list = baseUrl.f;
        if (!"".equals(list.get(list.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        a.h.c.l gson = new a.h.c.l();
        gson.a_5 = gson.a_5.c();
        a.h.c.k_2 gsonInstance = gson.a();

        converterFactories.add(new k.w.a.a_2(gsonInstance));
        callAdapterFactories.add(new k.v.a.g_2(null, false));

        Objects.requireNonNull(clientProvider, "client == null");
        Executor executor = platform.b();
        // Custom adapter factories go first, and the platform default is appended after them.
        ArrayList adapterFactories = new ArrayList(callAdapterFactories);
        adapterFactories.add(platform.a(executor));
        ArrayList converters = new ArrayList(converterFactories);

        return new k.s(clientProvider, baseUrl, converters, adapterFactories, executor, false);
    }
}
