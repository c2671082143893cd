/*
 * Provider that builds a new MarketDashboardPresenter on each get() from the context and
 * DashboardPresenter providers, then sets its sessionMonitor from the AppConfig provider. Nothing
 * is cached, so every call asks all three providers again.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class PresenterFactory11 implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<DashboardPresenter> dataProvider;
    public final Provider<AppConfig> settingsProvider;

    public PresenterFactory11(Provider<Context> p, Provider<DashboardPresenter> s, Provider<AppConfig> r) {
        contextProvider = p;
        dataProvider = s;
        settingsProvider = r;
    }

    @Override
    public Object get() {
        BasePresenter presenter = new MarketDashboardPresenter(contextProvider.get(), dataProvider.get());
        presenter.sessionMonitor = settingsProvider.get();
        return presenter;
    }

}
