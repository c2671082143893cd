/*
 * Provider that builds a new PrivacyPolicyController on every get call from the current context
 * and PositionRepositoryImpl, then sets its sessionMonitor from the AppConfig provider before
 * returning it.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class BasePresenterFactory implements Provider {

    public final Provider<PositionRepositoryImpl> presenterProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AppConfig> settingsProvider;

    public BasePresenterFactory(Provider<Context> context, Provider<PositionRepositoryImpl> presenter, Provider<AppConfig> settings) {
        this.contextProvider = context;
        this.presenterProvider = presenter;
        this.settingsProvider = settings;
    }

    @Override
    public Object get() {
        BasePresenter presenter = new PrivacyPolicyController(contextProvider.get(), presenterProvider.get());
        // Set after construction, so the constructor cannot rely on sessionMonitor.
        presenter.sessionMonitor = settingsProvider.get();
        return presenter;
    }
}
