/*
 * Copies the quoting precision of the received Currency onto the stored Currency, changing it, and
 * returns that stored Currency wrapped in a Single.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class QuotingPrecisionMapper implements Function {
    public final Currency currency;

    @Override
    public final Object apply(Object o) {
        Currency currency = this.currency;
        currency.quotingPrecision = ((Currency) o).quotingPrecision;
        return new io.reactivex.internal.operators.single.SingleJust<>(currency);
    }

    public QuotingPrecisionMapper(Currency currency) {
        this.currency = currency;
    }
}
