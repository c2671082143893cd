package unnamed;

/**
 * Each get() builds a new SessionDataRepository, passing the api, local and config services in
 * that order.
 */
public final class HttpPresenterFactory implements vk0
{
  public final vk0<ApiService2> sessionProvider;
  public final vk0<LocalService> clientProvider;
  public final vk0<RemoteConfigManager> configProvider;

  public HttpPresenterFactory(vk0<ApiService2> sessionProvider, vk0<LocalService> clientProvider,
                              vk0<RemoteConfigManager> configProvider)
  {
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get()
  {
    return new SessionDataRepository(sessionProvider.get(), clientProvider.get(), configProvider.get());
  }
}
