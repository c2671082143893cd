package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public final class PresenterProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<ErrorPresenter3> presenterProvider;
    public final Provider<AppConfig> configProvider;

    public PresenterProvider(Provider<Context> contextProvider, Provider<ErrorPresenter3> presenterProvider, Provider<AppConfig> configProvider) {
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
