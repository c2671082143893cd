package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * The rate between the two currencies from the cached rate table (ExchangeRateLookup); fails when
 * the table is stale or lacks the pair.
 */
public final class ConversionRateFunction implements Function<ExchangeRateCache, Single<Double>> {
    public final AccountDataRepository repository;
    public final RateCurrency from;
    public final RateCurrency to;

    public ConversionRateFunction(AccountDataRepository repository, RateCurrency from, RateCurrency to) {
        this.repository = repository;
        this.from = from;
        this.to = to;
    }

    @Override
    public Single<Double> apply(ExchangeRateCache cache) {
        return new ExchangeRateLookup(repository, from, to).apply(cache);
    }
}
