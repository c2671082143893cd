package unnamed;

import javax.inject.Provider;

/**
 * Each get() builds a new AccountDataRepository, passing the api, local and config services in
 * that order.
 */
public final class HttpPresenterFactory implements Provider
{
  public final Provider<NetworkService> sessionProvider;
  public final Provider<LocalService> clientProvider;
  public final Provider<RemoteConfigManager> configProvider;

  public HttpPresenterFactory(Provider<NetworkService> sessionProvider, Provider<LocalService> clientProvider,
                              Provider<RemoteConfigManager> configProvider)
  {
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get()
  {
    return new AccountDataRepository(sessionProvider.get(), clientProvider.get(), configProvider.get());
  }
}
