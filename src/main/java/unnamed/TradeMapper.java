package unnamed;

import io.reactivex.functions.Function;

/**
 * Takes the precision of the quoted currency into the price levels config.
 */
public final class TradeMapper implements Function<Object, Object> {
    public final PriceLevelsConfig config;

    public TradeMapper(PriceLevelsConfig config) {
        this.config = config;
    }

    @Override
    public Object apply(Object obj) {
        config.quotedCurrencyPrecision = ((Currency) obj).quotingPrecision;
        return config;
    }
}
