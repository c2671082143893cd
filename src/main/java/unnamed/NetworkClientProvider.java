/*
 * Provider that creates a new AccountDataRepository on every get call, from a NetworkService taken
 * from the wrapped provider.
 */
package unnamed;

import javax.inject.Provider;

public final class NetworkClientProvider implements Provider {
    public final Provider<NetworkService> provider;

    public NetworkClientProvider(Provider<NetworkService> provider2) {
        this.provider = provider2;
    }

    @Override
    public Object get() {
        return new AccountDataRepository(this.provider.get());
    }
}
