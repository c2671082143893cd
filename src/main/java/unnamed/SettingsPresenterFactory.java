package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class SettingsPresenterFactory implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<TransactionDataAdapter> dataProvider;
    public final Provider2<AppConfig> settingsProvider;

    public SettingsPresenterFactory(Provider2<Context> p, Provider2<TransactionDataAdapter> q, Provider2<AppConfig> r) {
        contextProvider = p;
        dataProvider = q;
        settingsProvider = r;
    }

    /**
     * Returns a new presenter on each call. appConfig is set only after construction, so the
     * constructor cannot use it.
     */
    @Override
    public Object get() {
        BasePresenter presenter = new CryptoAddressPresenter(contextProvider.get(), dataProvider.get());
        presenter.sessionMonitor = settingsProvider.get();
        return presenter;
    }

}
