/*
 * Provider that builds a new MarketUpdateSource around a fresh get from its
 * DefaultServiceInteractor provider on each call.
 */
package unnamed;

import javax.inject.Provider;

public final class ViewModelProviderFactory implements Provider {
    public final Provider<DefaultServiceInteractor> provider;

    public ViewModelProviderFactory(Provider<DefaultServiceInteractor> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new MarketUpdateSource(this.provider.get());
    }
}
