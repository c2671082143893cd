/*
 * Each get call pulls a value from all four providers, in constructor order, and builds a new
 * RealtimeBalanceService; nothing is cached here.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Raw Provider that builds a RealtimeBalanceService (the realtime data repository) from four dependency providers.
 */
public final class RealtimeBalanceServiceFactory implements Provider {

	public final Provider<NetworkService> apiServiceProvider;
    public final Provider<LocalService> localServiceProvider;
    public final Provider<RemoteConfigManager> remoteConfigProvider;
    public final Provider<RealtimeSocketManager> socketManagerProvider;

	/**
	 * The providers are only stored; nothing is built until get is called.
	 */
	public RealtimeBalanceServiceFactory(Provider<NetworkService> apiServiceProvider, Provider<LocalService> localServiceProvider, Provider<RemoteConfigManager> remoteConfigProvider, Provider<RealtimeSocketManager> socketManagerProvider) {
		this.apiServiceProvider = apiServiceProvider;
		this.localServiceProvider = localServiceProvider;
		this.remoteConfigProvider = remoteConfigProvider;
		this.socketManagerProvider = socketManagerProvider;
	}

	/**
	 * The raw Provider type makes get return Object, so callers cast the result to
	 * RealtimeBalanceService.
	 */
	@Override
	public Object get() {
		return new RealtimeBalanceService(this.apiServiceProvider.get(), this.localServiceProvider.get(), this.remoteConfigProvider.get(), this.socketManagerProvider.get());
	}
}
