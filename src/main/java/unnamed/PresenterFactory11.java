package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class PresenterFactory11 implements Provider2 {

    public final Provider2<Context> contextProvider;
    public final Provider2<DashboardPresenter> dataProvider;
    public final Provider2<AppConfig> settingsProvider;

    public PresenterFactory11(Provider2<Context> p, Provider2<DashboardPresenter> s, Provider2<AppConfig> r) {
        contextProvider = p;
        dataProvider = s;
        settingsProvider = r;
    }

    /**
     * Returns a new presenter on each call. appConfig is set only after construction, so the
     * constructor cannot use it.
     */
    @Override
    public Object get() {
        BasePresenter presenter = new MarketDashboardPresenter(contextProvider.get(), dataProvider.get());
        presenter.sessionMonitor = settingsProvider.get();
        return presenter;
    }

}
