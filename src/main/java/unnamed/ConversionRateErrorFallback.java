/*
 * Error handler for a rate read. Whatever the failure, it drops the throwable and asks the
 * exchange rate service's current strategy for the rate from one currency to the other, passing
 * the pair code built from the same two currencies.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * A failed rate read is tried again through the rate service.
 */
public final class ConversionRateErrorFallback implements Function<Throwable, Single<Double>> {
    public final AccountDataRepository repository;
    public final RateCurrency from;
    public final RateCurrency to;

    public ConversionRateErrorFallback(AccountDataRepository repository, RateCurrency from, RateCurrency to) {
        this.repository = repository;
        this.from = from;
        this.to = to;
    }

    @Override
    public Single<Double> apply(Throwable value) {
        return repository.exchangeRateService.getRateStrategy()
                .getRate2(from, to, AppUtils.buildPairCodeFromCurrency(from, to));
    }
}
