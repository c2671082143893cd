/*
 * Provider that builds a new WithdrawFiatPresenter from the current context and interactor on each
 * get call. It then sets the presenter's session monitor from the third provider before returning
 * it.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class PresenterFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<WithdrawFiatInteractor> interactorProvider;
    public final Provider<AppConfig> sessionMonitorProvider;

    public PresenterFactory(Provider<Context> contextProvider, Provider<WithdrawFiatInteractor> interactorProvider, Provider<AppConfig> sessionMonitorProvider) {
        this.contextProvider = contextProvider;
        this.interactorProvider = interactorProvider;
        this.sessionMonitorProvider = sessionMonitorProvider;
    }

    @Override
    public Object get() {
        BasePresenter presenter = new WithdrawFiatPresenter(contextProvider.get(), interactorProvider.get());
        presenter.sessionMonitor = sessionMonitorProvider.get();
        return presenter;
    }
}
