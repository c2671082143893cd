package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class BasePresenterFactoryAlt implements Provider2 {

    public final Provider2<OrderRepositoryImpl> presenterProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<AppConfig> settingsProvider;

    public BasePresenterFactoryAlt(Provider2<Context> context, Provider2<OrderRepositoryImpl> presenter, Provider2<AppConfig> settings) {
        this.contextProvider = context;
        this.presenterProvider = presenter;
        this.settingsProvider = settings;
    }

    @Override
    public Object get() {
        // A new presenter is built on every get(). sessionMonitor is set after construction, so
        // the constructor runs without it.
        BasePresenter presenter =
                new PositionClosePresenter(contextProvider.get(), presenterProvider.get());
        presenter.sessionMonitor = settingsProvider.get();
        return presenter;
    }
}
