package unnamed;

import io.reactivex.functions.Function;

/**
 * Last step of the order preview: gathers the position's base, quote and funding precisions into
 * its display precision options (kept when already built).
 */
public final class OrderPreviewFinalizer implements Function<Position, Position> {
    public final AccountDataRepository repository;

    public OrderPreviewFinalizer(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public Position apply(Position position) {
        if (position.maxPrecision == null) {
            position.maxPrecision = new PrecisionOptions.Builder()
                    .withMaxCryptoPrecision(position.basePrecision)
                    .withMaxPricePrecision(position.quotedPrecision)
                    .withMaxFundingPrecision(position.fundingPrecision)
                    .build();
        }
        return position;
    }
}
