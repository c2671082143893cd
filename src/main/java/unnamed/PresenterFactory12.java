package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Builds a new presenter on every get, asking each provider again each time.
 */
public final class PresenterFactory12 implements Provider2 {
    public final Provider2<PermissionHelper> resourcesProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<AppConfig> settingsProvider;

    public PresenterFactory12(Provider2<PermissionHelper> resourcesProvider, Provider2<Context> contextProvider, Provider2<AppConfig> settingsProvider) {
        this.resourcesProvider = resourcesProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        BasePresenter presenter = new PresenterImpl(resourcesProvider.get(), contextProvider.get());
        // Set after construction, so it is not available inside the presenter's constructor.
        presenter.sessionMonitor = settingsProvider.get();
        return presenter;
    }
}
