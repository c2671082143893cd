package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class MarketCountdownPresenterProvider implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<MarketCountdownInteractor> presenterProvider;
    public final Provider2<AppConfig> configProvider;

    public MarketCountdownPresenterProvider(Provider2<Context> contextProvider, Provider2<MarketCountdownInteractor> presenterProvider, Provider2<AppConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Each get builds a new presenter from the context and error presenter providers.
        MarketCountdownPresenter countdownPresenter = new MarketCountdownPresenter(
                contextProvider.get(), presenterProvider.get());
        BasePresenter presenter = countdownPresenter;
        // The constructor cannot see sessionMonitor, because it is filled in afterwards from the
        // config provider.
        presenter.sessionMonitor = configProvider.get();
        return presenter;
    }
}
