package unnamed;

import mobi.gartator.helpers.rate.ExchangeRateService;

/**
 * Builds a new CurrencyPairPresenter on every get() call.
 */
public final class ExchangeViewModelFactory implements Provider2 {
    public final Provider2<ApiService2> firstProvider;
    public final Provider2<LocalService> secondProvider;
    public final Provider2<RemoteConfigManager> thirdProvider;
    public final Provider2<ExchangeRateService> rateServiceProvider;

    public ExchangeViewModelFactory(Provider2<ApiService2> firstProvider,
                                    Provider2<LocalService> secondProvider,
                                    Provider2<RemoteConfigManager> thirdProvider,
                                    Provider2<ExchangeRateService> rateServiceProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.rateServiceProvider = rateServiceProvider;
    }

    @Override
    public Object get() {
        // Each provider is queried on every call, so whether dependencies are shared or fresh is
        // decided by the providers.
        return new CurrencyPairPresenter(firstProvider.get(), secondProvider.get(), thirdProvider.get(), rateServiceProvider.get());
    }
}
