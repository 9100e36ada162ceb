package app.di;

import javax.inject.Provider;

public final class NetworkModule_ProvideLoggingInterceptorFactory
    implements Provider<h.j0.a_2> {
  public final NetworkModule module;

  public NetworkModule_ProvideLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Each call creates a new instance with b set to BODY. Nothing else is configured.
   */
  @Override
  public h.j0.a_2 get() {
    h.j0.a_2 interceptor = new h.j0.a_2();
    interceptor.b = h.j0.a_2.a_3.BODY;
    return interceptor;
  }
}
