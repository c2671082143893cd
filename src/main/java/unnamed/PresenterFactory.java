package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Provider that builds a new WithdrawFiatPresenter on every get() call. Nothing is cached between
 * calls.
 */
public final class PresenterFactory implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<WithdrawFiatInteractor> interactorProvider;
    public final Provider2<AppConfig> sessionMonitorProvider;

    public PresenterFactory(Provider2<Context> contextProvider, Provider2<WithdrawFiatInteractor> interactorProvider, Provider2<AppConfig> sessionMonitorProvider) {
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
