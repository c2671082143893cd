/*
 * Creates a new ScreenPresenter on every get() call from a freshly provided context and
 * repository. It then sets the presenter's sessionMonitor to the AppConfig from the third provider
 * before returning it.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class PresenterProvider3 implements Provider {

    @Override
    public Object get() {
        BasePresenter basePresenter = new ScreenPresenter(this.contextProvider.get(), this.repositoryProvider.get());
        // Assigned after construction, so the ScreenPresenter constructor runs while
        // sessionMonitor is still unset.
        basePresenter.sessionMonitor = this.settingsProvider.get();
        return basePresenter;
    }
    public final Provider<Context> contextProvider;
    public final Provider<ScreenRepository> repositoryProvider;
    public final Provider<AppConfig> settingsProvider;

    public PresenterProvider3(Provider<Context> context, Provider<ScreenRepository> iRepository, Provider<AppConfig> settings) {
        this.contextProvider = context;
        this.repositoryProvider = iRepository;
        this.settingsProvider = settings;
    }
}
