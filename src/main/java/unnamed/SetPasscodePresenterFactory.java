/*
 * Provider that creates a new SetPasscodePresenter around the interactor from its provider on each
 * get call. It sets the presenter's session monitor from the second provider before returning it.
 */
package unnamed;

import javax.inject.Provider;
import mobi.gartator.ui.base.BasePresenter;

public final class SetPasscodePresenterFactory implements Provider {
    public final Provider<SetPasscodeInteractor> interactorProvider;
    public final Provider<AppConfig> sessionMonitorProvider;

    public SetPasscodePresenterFactory(Provider<SetPasscodeInteractor> interactorProvider, Provider<AppConfig> sessionMonitorProvider) {
        this.interactorProvider = interactorProvider;
        this.sessionMonitorProvider = sessionMonitorProvider;
    }

    @Override
    public Object get() {
        BasePresenter presenter = new SetPasscodePresenter(interactorProvider.get());
        presenter.sessionMonitor = sessionMonitorProvider.get();
        return presenter;
    }
}
