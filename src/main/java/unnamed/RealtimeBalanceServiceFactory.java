package unnamed;

/**
 * Raw Provider2 that builds a RealtimeBalanceService (the realtime data repository) from four dependency providers.
 */
public final class RealtimeBalanceServiceFactory implements Provider2 {

	public final Provider2<ApiService2> apiServiceProvider;
    public final Provider2<LocalService> localServiceProvider;
    public final Provider2<RemoteConfigManager> remoteConfigProvider;
    public final Provider2<RealtimeSocketManager> socketManagerProvider;

	public RealtimeBalanceServiceFactory(Provider2<ApiService2> apiServiceProvider, Provider2<LocalService> localServiceProvider, Provider2<RemoteConfigManager> remoteConfigProvider, Provider2<RealtimeSocketManager> socketManagerProvider) {
		this.apiServiceProvider = apiServiceProvider;
		this.localServiceProvider = localServiceProvider;
		this.remoteConfigProvider = remoteConfigProvider;
		this.socketManagerProvider = socketManagerProvider;
	}

	@Override
	public Object get() {
		// Every call creates a new instance and reads each provider at that moment; nothing is
		// cached.
		return new RealtimeBalanceService(this.apiServiceProvider.get(), this.localServiceProvider.get(), this.remoteConfigProvider.get(), this.socketManagerProvider.get());
	}
}
