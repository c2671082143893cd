package unnamed;

public final class CompositeProvider2
	implements Provider2 {

  public final Provider2<ApiService2> apiServiceProvider;
  public final Provider2<LocalService> localServiceProvider;
  public final Provider2<RemoteConfigManager> remoteConfigProvider;
  public final Provider2<RealtimeSocketManager> socketManagerProvider;

  public CompositeProvider2(
		  Provider2<ApiService2> apiServiceProvider,
		  Provider2<LocalService> localServiceProvider,
		  Provider2<RemoteConfigManager> remoteConfigProvider,
		  Provider2<RealtimeSocketManager> socketManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.localServiceProvider = localServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.socketManagerProvider = socketManagerProvider;
  }

  @Override
  public Object get() {

    // Each get() builds a new repository from a fresh value of each of the four providers, in
    // constructor order.
    return new CombinedRepository(apiServiceProvider.get(), localServiceProvider.get(),
            remoteConfigProvider.get(), socketManagerProvider.get());
  }
}
