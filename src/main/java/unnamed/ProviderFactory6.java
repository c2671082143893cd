package unnamed;

public final class ProviderFactory6 implements Provider2 {
    public final Provider2<RemoteConfigManager> clientProvider;
    public final Provider2<ApiService2> accountProvider;
    public final Provider2<LocalService> dataProvider;
    public final Provider2<RealtimeSocketManager> configProvider;

    /**
     * Parameters come in a different order from the fields. get() passes network, local, remote
     * config, then socket.
     */
    public ProviderFactory6(Provider2<ApiService2> provider, Provider2<LocalService> provider2, Provider2<RemoteConfigManager> provider3, Provider2<RealtimeSocketManager> provider4) {
        this.accountProvider = provider;
        this.dataProvider = provider2;
        this.clientProvider = provider3;
        this.configProvider = provider4;
    }

    @Override
    public Object get() {
        // Builds a new QuadArgBase on every call. The argument order must match its
        // constructor.
        return new QuadArgBase(this.accountProvider.get(), this.dataProvider.get(), this.clientProvider.get(), this.configProvider.get());
    }
}
