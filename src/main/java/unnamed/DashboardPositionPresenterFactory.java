/*
 * Builds a new DashboardPositionPresenter on each get() call, passing a Context and a
 * PositionPresenter from the injected providers to its constructor and then filling its
 * sessionMonitor field from the AppConfig provider.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class DashboardPositionPresenterFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<PositionPresenter> dependencyProvider;
    public final Provider<AppConfig> repositoryProvider;

    public DashboardPositionPresenterFactory(Provider<Context> contextProvider, Provider<PositionPresenter> dependencyProvider, Provider<AppConfig> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        DashboardPositionPresenter dashboardPositionPresenter = new DashboardPositionPresenter(this.contextProvider.get(), this.dependencyProvider.get());
        // sessionMonitor is set only after the constructor returns, so code running inside the
        // constructor sees it unset.
        dashboardPositionPresenter.sessionMonitor = this.repositoryProvider.get();
        return dashboardPositionPresenter;
    }
}
