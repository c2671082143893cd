/*
 * Finds which currencies the user holds no account in. It copies the cached currency map, removes
 * every currency found in the fiat or crypto account lists, and keeps only the remaining
 * currencies that are flagged as fiat or crypto.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class AvailableCurrencyMapper implements Function {
  public final BalancePresenterImpl repository;
  public final AccountsResponse accounts;

  @Override
  public final Object apply(Object obj) {
    BalancePresenterImpl data = this.repository;
    AccountsResponse accounts = this.accounts;
    CurrencyCache currencyCache = (CurrencyCache) obj;
    Objects.requireNonNull(data);
    // Works on a copy of the map, so the removals below leave the cache's own map unchanged.
    HashMap currencyMap = new HashMap(currencyCache.mCurrencyMap);
    Iterator fiat_iterator = accounts.fiatAccounts.iterator();
    Object element;
    while (fiat_iterator.hasNext()) {
      element = fiat_iterator.next();
      WalletAccount fiatAccount = (WalletAccount) element;
      // Removes by map key, so this relies on the account's currency value being the key that the
      // cache used.
      currencyMap.remove(fiatAccount.currency);
    }
    Iterator crypto_iterator = accounts.cryptoAccounts.iterator();
    while (crypto_iterator.hasNext()) {
      element = crypto_iterator.next();
      WalletAccount cryptoAccount = (WalletAccount) element;
      currencyMap.remove(cryptoAccount.currency);
    }
    ArrayList currencies = new ArrayList(currencyMap.values());
    Iterator filter_iter = currencies.iterator();
    // The loop ends only by returning. Currencies that are neither fiat nor crypto are removed
    // through the iterator, which avoids a ConcurrentModificationException.
    do {
      if (!filter_iter.hasNext()) {
        return currencies;
      }
      element = filter_iter.next();
      Currency it = (Currency) element;
      boolean fiat = it.isFiat();
      if (!fiat && !it.isCrypto()) {
        filter_iter.remove();
      }
    } while (true);
  }

  public AvailableCurrencyMapper(BalancePresenterImpl data, AccountsResponse accounts) {
    this.repository = data;
    this.accounts = accounts;
  }
}
