/*
 * Provider that creates a new ChartPresenter on each get call, from a fresh DependencyPresenter.
 */
package unnamed;

import javax.inject.Provider;

public final class WrappingProvider2 implements Provider {

    public final Provider<DependencyPresenter> provider;
    public WrappingProvider2(Provider<DependencyPresenter> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChartPresenter presenter = new ChartPresenter(provider.get());
        return presenter;
    }

}
