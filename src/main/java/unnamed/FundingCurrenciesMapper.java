/*
 * Turns a currency array into a list of their codes, in array order.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * The codes of the currencies that can fund an account.
 */
public final class FundingCurrenciesMapper implements Function<Currency[], StringListValue> {
    public static final FundingCurrenciesMapper INSTANCE = new FundingCurrenciesMapper();

    @Override
    public StringListValue apply(Currency[] currencies) {
        StringListValue result = new StringListValue();
        for (Currency currency : currencies) {
            // Null entries and entries without a code are skipped, so the list can be shorter than
            // the array. An empty array gives an empty list.
            if (currency != null && currency.currency != null) {
                result.value.add(currency.currency);
            }
        }
        return result;
    }
}
