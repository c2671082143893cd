/*
 * Runs after the precisions load and stores the PrecisionOptions, plus its maximum price
 * precision, on the held position. It returns that same object, now changed, not a copy.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * Gives the position the precisions loaded for its currencies.
 */
public final class PositionDetailLoader implements Function<Object, Object> {
    public final Position position;

    public PositionDetailLoader(Position position) {
        this.position = position;
    }

    @Override
    public Object apply(Object obj) {
        PrecisionOptions options = (PrecisionOptions) obj;
        position.maxPrecision = options;
        position.quotedPrecision = options.getMaxPricePrecision();
        return position;
    }
}
