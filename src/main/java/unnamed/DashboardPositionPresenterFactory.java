package unnamed;

import android.content.Context;

public final class DashboardPositionPresenterFactory implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<PositionPresenter> dependencyProvider;
    public final Provider2<AppConfig> repositoryProvider;

    public DashboardPositionPresenterFactory(Provider2<Context> contextProvider, Provider2<PositionPresenter> dependencyProvider, Provider2<AppConfig> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        // Each get() builds a new presenter and caches no instance.
        DashboardPositionPresenter dashboardPositionPresenter = new DashboardPositionPresenter(this.contextProvider.get(), this.dependencyProvider.get());
        // sessionMonitor is set after construction, so the constructor runs before it has a value.
        // The AppConfig comes from repositoryProvider.
        dashboardPositionPresenter.sessionMonitor = this.repositoryProvider.get();
        return dashboardPositionPresenter;
    }
}
