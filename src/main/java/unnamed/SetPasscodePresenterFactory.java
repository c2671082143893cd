package unnamed;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Builds a new SetPasscodePresenter on every get() call.
 */
public final class SetPasscodePresenterFactory implements Provider2 {
    public final Provider2<SetPasscodeInteractor> interactorProvider;
    public final Provider2<AppConfig> sessionMonitorProvider;

    public SetPasscodePresenterFactory(Provider2<SetPasscodeInteractor> interactorProvider, Provider2<AppConfig> sessionMonitorProvider) {
        this.interactorProvider = interactorProvider;
        this.sessionMonitorProvider = sessionMonitorProvider;
    }

    @Override
    public Object get() {
        BasePresenter presenter = new SetPasscodePresenter(interactorProvider.get());
        // The session monitor is set after construction, so the constructor cannot use it.
        presenter.sessionMonitor = sessionMonitorProvider.get();
        return presenter;
    }
}
