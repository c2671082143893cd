package unnamed;

public final class ServiceHubFactory implements Provider2 {
    public final Provider2<ApiService2> firstProvider;
    public final Provider2<LocalService> secondProvider;
    public final Provider2<RemoteConfigManager> thirdProvider;

    public ServiceHubFactory(Provider2<ApiService2> firstProvider, Provider2<LocalService> secondProvider, Provider2<RemoteConfigManager> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        // Builds a new ServiceHub on every call, asking each provider once, in argument order.
        return new ServiceHub(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
