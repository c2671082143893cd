package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class PresenterProvider3 implements Provider2 {

    @Override
    public Object get() {
        // sessionMonitor is set only after the constructor returns, so ScreenPresenter's
        // constructor must not rely on it. Each get() builds a new presenter.
        BasePresenter basePresenter = new ScreenPresenter(this.contextProvider.get(), this.repositoryProvider.get());
        basePresenter.sessionMonitor = this.settingsProvider.get();
        return basePresenter;
    }
    public final Provider2<Context> contextProvider;
    public final Provider2<ScreenRepository> repositoryProvider;
    public final Provider2<AppConfig> settingsProvider;

    public PresenterProvider3(Provider2<Context> context, Provider2<ScreenRepository> iRepository, Provider2<AppConfig> settings) {
        this.contextProvider = context;
        this.repositoryProvider = iRepository;
        this.settingsProvider = settings;
    }
}
