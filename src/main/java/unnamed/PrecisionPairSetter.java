package unnamed;

import io.reactivex.functions.BiFunction;

/**
 * Combines two Integer values into a PriceLevelsConfig, writing the first to baseCurrencyPrecision
 * and the second to quotedCurrencyPrecision. It returns the same mutated config.
 */
public final class PrecisionPairSetter implements BiFunction
{

    public final PriceLevelsConfig config;


    public PrecisionPairSetter(PriceLevelsConfig priceLevelsConfig)
    {
        this.config = priceLevelsConfig;
    }

    @Override
    public final Object apply(Object o1, Object o2)
    {
        config.baseCurrencyPrecision = (Integer) o1;
        config.quotedCurrencyPrecision = (Integer) o2;
        return config;
    }
}
