/*
 * Builds a new combined repository on each get call. It pulls one fresh value from each of four
 * injected providers: network service, local service, remote config and realtime socket.
 */
package unnamed;

import javax.inject.Provider;

public final class CompositeProvider2
	implements Provider {

  public final Provider<NetworkService> apiServiceProvider;
  public final Provider<LocalService> localServiceProvider;
  public final Provider<RemoteConfigManager> remoteConfigProvider;
  public final Provider<RealtimeSocketManager> socketManagerProvider;

  public CompositeProvider2(
		  Provider<NetworkService> apiServiceProvider,
		  Provider<LocalService> localServiceProvider,
		  Provider<RemoteConfigManager> remoteConfigProvider,
		  Provider<RealtimeSocketManager> socketManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.localServiceProvider = localServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.socketManagerProvider = socketManagerProvider;
  }

  @Override
  public Object get() {

    // Each call asks every delegate provider again, so instances are shared between repositories
    // only if those providers return the same object; the argument order must match the repository
    // constructor's parameter order.
    return new CombinedRepository(apiServiceProvider.get(), localServiceProvider.get(),
            remoteConfigProvider.get(), socketManagerProvider.get());
  }
}
