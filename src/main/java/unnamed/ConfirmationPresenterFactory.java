/*
 * Dependency-injection provider for the confirmation settings presenter. Each get pulls a context
 * and a SummaryPresenter from their providers and builds the presenter, which links itself to that
 * SummaryPresenter.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Every get builds a new ConfirmationPresenter and then assigns AppConfig to its sessionMonitor
 * after construction.
 */
public final class ConfirmationPresenterFactory
implements Provider {
    public final Provider<AppConfig> dependencyProvider;
    public final Provider<Context> contextProvider;
    public final Provider<SummaryPresenter> helperProvider;

    public ConfirmationPresenterFactory(Provider<Context> contextProvider, Provider<SummaryPresenter> helperProvider, Provider<AppConfig> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        BasePresenter basePresenter = new ConfirmationPresenter(this.contextProvider.get(), this.helperProvider.get());
        // This is set after construction, so the constructor body runs with sessionMonitor still
        // unset.
        basePresenter.sessionMonitor = this.dependencyProvider.get();
        return basePresenter;
    }
}
