/*
 * Provider that creates a ContextPresenter from the injected Context and ViewPresenter, then sets
 * its sessionMonitor from the AppConfig provider.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class PresenterFactory3 implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<ViewPresenter> repositoryProvider;
    public final Provider<AppConfig> settingsProvider;

    public PresenterFactory3(Provider<Context> contextProvider, Provider<ViewPresenter> repositoryProvider, Provider<AppConfig> settingsProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    public final Object get() {
        BasePresenter create = new ContextPresenter(this.contextProvider.get(), this.repositoryProvider.get());
        // sessionMonitor is assigned after construction, so the presenter's constructor cannot see
        // it. It is set before the presenter is returned.
        create.sessionMonitor = this.settingsProvider.get();
        return create;
    }
}
