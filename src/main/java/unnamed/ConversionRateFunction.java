package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * On each tick, the rate between the two currencies from the rate service.
 */
public final class ConversionRateFunction implements Function<Long, Single<Double>> {
    public final AccountDataRepository repository;
    public final RateCurrency from;
    public final RateCurrency to;

    public ConversionRateFunction(AccountDataRepository repository, RateCurrency from, RateCurrency to) {
        this.repository = repository;
        this.from = from;
        this.to = to;
    }

    @Override
    public Single<Double> apply(Long value) {
        return repository.exchangeRateService.getRateStrategy()
                .getRate2(from, to, AppUtils.buildPairCodeFromCurrency(from, to));
    }
}
