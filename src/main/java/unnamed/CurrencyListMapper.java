/*
 * Turns an array of currencies into a new CurrencyCache keyed by each currency's currency field. A
 * later entry with the same key replaces an earlier one.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class CurrencyListMapper implements Function {
  public final static CurrencyListMapper INSTANCE = new CurrencyListMapper();

  @Override
  public final Object apply(Object obj) {
    Currency[] list = (Currency[]) obj;
    CurrencyCache cache = new CurrencyCache();
    for (Currency currency : list) {
       cache.mCurrencyMap.put(currency.currency, currency);
    }
    return cache;
  }
}
