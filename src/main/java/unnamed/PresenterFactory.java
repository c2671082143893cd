package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Provider that builds a new WithdrawFiatPresenter on every get() call. Nothing is cached between
 * calls.
 */
public final class PresenterFactory implements DependencyProvider {
    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<WithdrawFiatInteractor> interactorProvider;
    public final DependencyProvider<SessionMonitor> sessionMonitorProvider;

    public PresenterFactory(DependencyProvider<Context> contextProvider, DependencyProvider<WithdrawFiatInteractor> interactorProvider, DependencyProvider<SessionMonitor> sessionMonitorProvider) {
        this.contextProvider = contextProvider;
        this.interactorProvider = interactorProvider;
        this.sessionMonitorProvider = sessionMonitorProvider;
    }

    @Override
    public Object get() {
        BasePresenter presenter = new WithdrawFiatPresenter(contextProvider.get(), interactorProvider.get());
        // The session monitor is set after construction, so the constructor cannot use it.
        presenter.sessionMonitor = sessionMonitorProvider.get();
        return presenter;
    }
}
