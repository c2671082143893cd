package unnamed;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Builds a new SetPasscodePresenter on every get() call.
 */
public final class SetPasscodePresenterFactory implements DependencyProvider {
    public final DependencyProvider<SetPasscodeInteractor> interactorProvider;
    public final DependencyProvider<SessionMonitor> sessionMonitorProvider;

    public SetPasscodePresenterFactory(DependencyProvider<SetPasscodeInteractor> interactorProvider, DependencyProvider<SessionMonitor> sessionMonitorProvider) {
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
