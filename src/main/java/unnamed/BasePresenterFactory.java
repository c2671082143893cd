package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class BasePresenterFactory implements Provider2 {

    public final Provider2<PositionRepositoryImpl> presenterProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<AppConfig> settingsProvider;

    public BasePresenterFactory(Provider2<Context> context, Provider2<PositionRepositoryImpl> presenter, Provider2<AppConfig> settings) {
        this.contextProvider = context;
        this.presenterProvider = presenter;
        this.settingsProvider = settings;
    }

    @Override
    public Object get() {
        // A new presenter is built on every get(). sessionMonitor is set after construction, so
        // the constructor runs without it.
        BasePresenter presenter = new PrivacyPolicyController(contextProvider.get(), presenterProvider.get());
        presenter.sessionMonitor = settingsProvider.get();
        return presenter;
    }
}
