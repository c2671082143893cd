package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class PresenterFactory3 implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<ViewPresenter> repositoryProvider;
    public final Provider2<AppConfig> settingsProvider;

    public PresenterFactory3(Provider2<Context> contextProvider, Provider2<ViewPresenter> repositoryProvider, Provider2<AppConfig> settingsProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Builds a new presenter on every call. sessionMonitor is set after construction, so the
     * constructor body cannot rely on it being set.
     */
    public final Object get() {
        BasePresenter create = new ContextPresenter(this.contextProvider.get(), this.repositoryProvider.get());
        create.sessionMonitor = this.settingsProvider.get();
        return create;
    }
}
