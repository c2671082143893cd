/*
 * RxJava function that copies a Currency's quoting precision and symbol into the Position's
 * funding fields, then emits the fixed Product as a one-item Maybe.
 */
package unnamed;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeJust;

import java.util.Objects;

public final class FundingSettingsMapper implements Function {
    public final Position settings;
    public final Product value;

    public FundingSettingsMapper(Position settings, Product value) {
        this.settings = settings;
        this.value = value;
    }

    @Override
    public final Object apply(Object o) {
        Currency currency = (Currency) o;
        settings.fundingPrecision = currency.quotingPrecision;
        settings.fundingSymbol = currency.symbol;
        // If value is null this throws only after the settings were already changed.
        Objects.requireNonNull(value, "value is null");
        return new MaybeJust<>(value);
    }
}
