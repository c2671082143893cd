/*
 * Creates a new TrailingStopOrderPresenter on every get() call, passing the FeeHelper and
 * CurrencyUtils.Builder returned by the two injected providers, in that order, to its constructor.
 */
package unnamed;

import javax.inject.Provider;

public final class SessionPresenterFactory implements Provider {
    public final Provider<FeeHelper> sessionProvider;
    public final Provider<CurrencyUtils.Builder> serviceProvider;

    public SessionPresenterFactory(Provider<FeeHelper> sessionProvider, Provider<CurrencyUtils.Builder> serviceProvider) {
        this.sessionProvider = sessionProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        return new TrailingStopOrderPresenter(this.sessionProvider.get(), this.serviceProvider.get());
    }
}
