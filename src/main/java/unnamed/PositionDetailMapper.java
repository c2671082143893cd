package unnamed;

import io.reactivex.functions.Function;

/**
 * Builds the detail stream for a position using its precision display settings.
 */
public final class PositionDetailMapper implements Function {
    public final AccountDataRepository presenter;

    public PositionDetailMapper(final AccountDataRepository p) {
        presenter = p;
    }

    @Override
    public final Object apply(final Object o) {
        final Position position = (Position) o;
        // The display settings are read again every time a position is mapped.
        final DisplayStyleConfig config = presenter.apiClient.getConfig("position_detail");
        final PrecisionOptions precisionDisplayStyles = new PrecisionOptions(config);
        // The loaded precisions fill the options; if loading fails, the stored display settings
        // are used. PositionDetailLoader then gives them to this position.
        return presenter.combineThreeValues(position.baseCurrency, position.basePrecision,
                position.quotedCurrency, position.quotedPrecision,
                position.fundingCurrency, position.fundingPrecision,
                position.quotedPrecision, new ChartSettingsApplier(precisionDisplayStyles))
                .onErrorReturnItem(precisionDisplayStyles)
                .map(new PositionDetailLoader(position));
    }
}
