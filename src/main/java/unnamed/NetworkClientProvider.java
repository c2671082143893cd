package unnamed;

public final class NetworkClientProvider implements Provider2 {
    public final Provider2<ApiService2> provider;

    public NetworkClientProvider(Provider2<ApiService2> provider2) {
        this.provider = provider2;
    }

    @Override
    public Object get() {
        return new AccountDataRepository(this.provider.get());
    }
}
