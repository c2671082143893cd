/*
 * Injection provider that builds a new PositionRepositoryImpl from a freshly provided
 * PolicyApiProvider on every get().
 */
package unnamed;

import javax.inject.Provider;

public final class PositionRepositoryProvider implements Provider {

    public final Provider<PolicyApiProvider> provider;

    public PositionRepositoryProvider(Provider<PolicyApiProvider> provider) {

        this.provider = provider;
    }

    @Override
    public Object get() {
        return new PositionRepositoryImpl(provider.get());
    }
}
