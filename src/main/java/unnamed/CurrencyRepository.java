package unnamed;

import io.reactivex.Flowable;

/**
 * Looks a currency up by its code.
 */
public interface CurrencyRepository {
    Flowable<Currency> getCurrency(String currencyCode);
}
