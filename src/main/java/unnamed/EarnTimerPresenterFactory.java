/*
 * Dependency-injection provider that builds a new EarnTimerPresenter on every get call from the
 * context and adapter providers, then sets its sessionMonitor from the config provider.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class EarnTimerPresenterFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<PlaceholderAdapter> adapterProvider;
    public final Provider<AppConfig> appConfigProvider;

    public EarnTimerPresenterFactory(Provider<Context> contextProvider, Provider<PlaceholderAdapter> adapterProvider, Provider<AppConfig> appConfigProvider)
    {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public Object get()
    {
        // The presenter must exist before its field is set, so construction comes first; each
        // provider is asked for its value at this moment and nothing is cached by the factory.
        BasePresenter presenter = new EarnTimerPresenter(contextProvider.get(), adapterProvider.get());
        presenter.sessionMonitor = appConfigProvider.get();
        return presenter;
    }
}
