/*
 * Creates a new PositionPresenter on every get, each given a data holder taken from the wrapped
 * provider at that moment.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    public final Provider<PositionsDataHolder> provider;

    @Override
    public Object get() {
        return new PositionPresenter(this.provider.get());
    }

    public ProviderFactory(Provider<PositionsDataHolder> provider) {
        this.provider = provider;
    }
}
