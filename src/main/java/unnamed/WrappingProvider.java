/*
 * Provider that, on each get, wraps whatever the inner provider returns in a new ViewPresenter.
 */
package unnamed;

import javax.inject.Provider;

public final class WrappingProvider implements Provider {
    public final Provider<ViewInteractor> provider;

    public WrappingProvider(Provider<ViewInteractor> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new ViewPresenter(this.provider.get());
    }
}
