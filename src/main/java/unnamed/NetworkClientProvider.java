package unnamed;

import javax.inject.Provider;

public final class NetworkClientProvider implements Provider {
    public final Provider<ApiService2> provider;

    public NetworkClientProvider(Provider<ApiService2> provider2) {
        this.provider = provider2;
    }

    @Override
    public Object get() {
        return new AccountDataRepository(this.provider.get());
    }
}
