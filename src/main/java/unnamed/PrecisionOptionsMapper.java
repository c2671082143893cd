package unnamed;

import io.reactivex.functions.Function;

/**
 * Applies a loaded price precision to the order entry precision options.
 */
public final class PrecisionOptionsMapper implements Function<Integer, PrecisionOptions> {
    public final PrecisionOptions options;

    public PrecisionOptionsMapper(PrecisionOptions options) {
        this.options = options;
    }

    @Override
    public PrecisionOptions apply(Integer precision) {
        options.setMaxPricePrecision(precision);
        return options;
    }
}
