/*
 * Given a PriceLevelsConfig, fetches currency info for the second and first keys from the
 * presenter's repository. It applies the config to each result with its own mapper and zips the
 * two, quote first, keeping only the first pair.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class CombineFunction implements Function {
    public final PresenterHost presenter;
    public final String firstKey;
    public final String secondKey;
    public final String thirdKey;

    public CombineFunction(PresenterHost p, String key1, String key2, String key3) {
        presenter = p;
        firstKey = key1;
        secondKey = key2;
        thirdKey = key3;
    }

    @Override
    public final Object apply(Object precisionConfig) {
        BaseInteractor presenterHost = presenter;
        String currency1 = firstKey;
        String currency2 = secondKey;
        // The input must be a PriceLevelsConfig and the presenter's dependency an
        // ExchangeRepository, or the casts throw.
        PriceLevelsConfig config = (PriceLevelsConfig)precisionConfig;
        BaseRepository repository = (ExchangeRepository) presenterHost.dependency;
        Observable2 quoteObs = repository
                .fetchCurrencyInfo(currency2)
                .map(new BaseCurrencyPrecisionSetter(config));
        Observable2 baseObs = repository
                .fetchCurrencyInfo(currency1)
                .map(new QuotedPrecisionMapper(config));
        return Observable2.zip(quoteObs, baseObs)
                .firstOrError();
    }

}
