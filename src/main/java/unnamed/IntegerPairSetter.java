package unnamed;

import io.reactivex.functions.BiFunction;

/**
 * Combines two Integer values into one PrecisionOptions. The first sets maximum crypto precision
 * and the second maximum price precision.
 */
public final class IntegerPairSetter implements BiFunction
{
    public final PrecisionOptions options;

    public IntegerPairSetter(PrecisionOptions options)
    {
        this.options = options;
    }

    @Override
    public final Object apply(Object o, Object o2)
    {
        Integer first = (Integer) o;
        Integer second = (Integer) o2;
        options.setMaxCryptoPrecision(first);
        options.setMaxPricePrecision(second);
        // Returns the same mutated options object on every call rather than a new one.
        return options;
    }
}
