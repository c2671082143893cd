package unnamed;

/**
 * Each get() builds a new AccountDataRepository, passing the api, local and config services in
 * that order.
 */
public final class HttpPresenterFactory implements Provider2
{
  public final Provider2<ApiService2> sessionProvider;
  public final Provider2<LocalService> clientProvider;
  public final Provider2<RemoteConfigManager> configProvider;

  public HttpPresenterFactory(Provider2<ApiService2> sessionProvider, Provider2<LocalService> clientProvider,
                              Provider2<RemoteConfigManager> configProvider)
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
