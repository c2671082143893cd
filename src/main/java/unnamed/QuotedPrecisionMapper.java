/*
 * Mapping step that copies a currency's quoting precision into the shared price levels config and
 * returns that same object, changed in place.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class QuotedPrecisionMapper implements Function {

    public final PriceLevelsConfig form;

    public QuotedPrecisionMapper(PriceLevelsConfig form) {
        this.form = form;
    }

    @Override
    public final Object apply(Object object) {
        Currency currency = (Currency) object;
        form.quotedCurrencyPrecision = currency.quotingPrecision;
        return form;
    }
}
