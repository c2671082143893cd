/*
 * Provider that builds a new MarketCountdownPresenter on every get from the context and interactor
 * providers, then sets its sessionMonitor to the AppConfig from the third provider.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class MarketCountdownPresenterProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<MarketCountdownInteractor> presenterProvider;
    public final Provider<AppConfig> configProvider;

    public MarketCountdownPresenterProvider(Provider<Context> contextProvider, Provider<MarketCountdownInteractor> presenterProvider, Provider<AppConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        MarketCountdownPresenter countdownPresenter = new MarketCountdownPresenter(
                contextProvider.get(), presenterProvider.get());
        BasePresenter presenter = countdownPresenter;
        // Assigned after construction, so the value from configProvider is not yet in place while
        // the constructor runs.
        presenter.sessionMonitor = configProvider.get();
        return presenter;
    }
}
