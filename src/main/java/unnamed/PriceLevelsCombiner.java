package unnamed;

import io.reactivex.functions.Function;

/**
 * Takes the precision of the base currency into the price levels config.
 */
public final class PriceLevelsCombiner implements Function<Object, Object> {
    public final PriceLevelsConfig config;

    public PriceLevelsCombiner(PriceLevelsConfig config) {
        this.config = config;
    }

    @Override
    public Object apply(Object obj) {
        config.baseCurrencyPrecision = ((Currency) obj).assetsPrecision;
        return config;
    }
}
