/*
 * Provider that builds a new PresenterImpl on each get from the PermissionHelper and Context its
 * providers return at that moment, then sets the presenter's sessionMonitor from the AppConfig
 * provider.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class PresenterFactory12 implements Provider {
    public final Provider<PermissionHelper> resourcesProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AppConfig> settingsProvider;

    public PresenterFactory12(Provider<PermissionHelper> resourcesProvider, Provider<Context> contextProvider, Provider<AppConfig> settingsProvider) {
        this.resourcesProvider = resourcesProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        BasePresenter presenter = new PresenterImpl(resourcesProvider.get(), contextProvider.get());
        // Assigned after the constructor returns.
        presenter.sessionMonitor = settingsProvider.get();
        return presenter;
    }
}
