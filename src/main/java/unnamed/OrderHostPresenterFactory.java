/*
 * Provider that builds a new OrderHostPresenter on each get() from the context and trade
 * providers, then sets its sessionMonitor from the third provider.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;

public final class OrderHostPresenterFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<OrderPresenterHost> tradeProvider;
    public final Provider<AppConfig> repositoryProvider;

    public OrderHostPresenterFactory(Provider<Context> contextProvider, Provider<OrderPresenterHost> tradeProvider,
                             Provider<AppConfig> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.tradeProvider = tradeProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        BasePresenter presenter = new OrderHostPresenter(
                this.contextProvider.get(),
                this.tradeProvider.get()
        );
        // Assigned after construction, so the monitor is not available while the constructor runs.
        presenter.sessionMonitor = this.repositoryProvider.get();
        return presenter;
    }
}
