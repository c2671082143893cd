/*
 * Provider that creates a fresh CryptoAddressPresenter on each get() from the context and
 * TransactionDataAdapter providers, and sets its sessionMonitor from the AppConfig provider. Every
 * call queries all three providers, with no caching.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class SettingsPresenterFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<TransactionDataAdapter> dataProvider;
    public final Provider<AppConfig> settingsProvider;

    public SettingsPresenterFactory(Provider<Context> p, Provider<TransactionDataAdapter> q, Provider<AppConfig> r) {
        contextProvider = p;
        dataProvider = q;
        settingsProvider = r;
    }

    @Override
    public Object get() {
        BasePresenter presenter = new CryptoAddressPresenter(contextProvider.get(), dataProvider.get());
        presenter.sessionMonitor = settingsProvider.get();
        return presenter;
    }

}
