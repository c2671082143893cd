/*
 * Acts as a javax.inject Provider that builds a CurrencyPairPresenter from four injected
 * providers. It holds one provider for each dependency and resolves all four again on every get
 * call.
 */
package unnamed;

import javax.inject.Provider;
import mobi.gartator.helpers.rate.ExchangeRateService;

public final class ExchangeViewModelFactory implements Provider {
    public final Provider<NetworkService> firstProvider;
    public final Provider<LocalService> secondProvider;
    public final Provider<RemoteConfigManager> thirdProvider;
    public final Provider<ExchangeRateService> rateServiceProvider;

    public ExchangeViewModelFactory(Provider<NetworkService> firstProvider,
                                    Provider<LocalService> secondProvider,
                                    Provider<RemoteConfigManager> thirdProvider,
                                    Provider<ExchangeRateService> rateServiceProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.rateServiceProvider = rateServiceProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new presenter and calls get on each provider in turn. The argument
        // order must match the CurrencyPairPresenter constructor.
        return new CurrencyPairPresenter(firstProvider.get(), secondProvider.get(), thirdProvider.get(), rateServiceProvider.get());
    }
}
