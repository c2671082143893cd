/*
 * Provider that builds a new LocalServiceHost around the LocalService its wrapped provider
 * returns, on every get.
 */
package unnamed;

import javax.inject.Provider;

public final class SingleProviderFactory implements Provider {
    public final Provider<LocalService> provider;

    public SingleProviderFactory(Provider<LocalService> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new LocalServiceHost(this.provider.get());
    }
}
