/*
 * Provider that builds a new DashboardPresenter on every get call, taking the repository from the
 * wrapped provider each time.
 */
package unnamed;

import javax.inject.Provider;

public final class DashboardPresenterProvider implements Provider {
    public final Provider<DashboardRepository> provider;

    public DashboardPresenterProvider(Provider<DashboardRepository> provider2) {
        this.provider = provider2;
    }

    @Override
    public Object get() {
        return new DashboardPresenter(this.provider.get());
    }
}
