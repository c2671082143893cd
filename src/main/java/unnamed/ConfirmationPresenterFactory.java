package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Every get builds a new ConfirmationPresenter and then assigns AppConfig to its sessionMonitor
 * after construction.
 */
public final class ConfirmationPresenterFactory
implements Provider2 {
    public final Provider2<AppConfig> dependencyProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<SummaryPresenter> helperProvider;

    public ConfirmationPresenterFactory(Provider2<Context> contextProvider, Provider2<SummaryPresenter> helperProvider, Provider2<AppConfig> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        BasePresenter basePresenter = new ConfirmationPresenter(this.contextProvider.get(), this.helperProvider.get());
        basePresenter.sessionMonitor = this.dependencyProvider.get();
        return basePresenter;
    }
}
