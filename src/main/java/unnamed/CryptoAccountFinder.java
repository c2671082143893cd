/*
 * Looks for the crypto account whose symbol matches the stored one. It returns that account as a
 * Single, or a Single that fails with Resources.NotFoundException when the response is null or
 * nothing matches.
 */
package unnamed;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleError;

import java.util.concurrent.Callable;

import io.reactivex.internal.operators.single.SingleJust;

import io.reactivex.functions.Function;

import android.content.res.Resources;

import io.reactivex.internal.functions.Functions;

import java.util.Iterator;

public final class CryptoAccountFinder implements Function {
  public final String symbol;

  @Override
  public final Object apply(Object obj) {
    String symbol = this.symbol;
    AccountsResponse response = (AccountsResponse) obj;
    WalletAccount account = null;
    if (response != null) {
      Iterator iterator = response.cryptoAccounts.iterator();
      Object element;
      // Stops at the first match, so a later account with the same symbol is ignored.
      do {
        if (!iterator.hasNext()) {
          break;
        }
        element = iterator.next();
        if (((WalletAccount) element).matchesSymbol(symbol)) {
          account = (WalletAccount) element;
          break;
        }
      } while (true);
    }

    if (account != null) {
      return new SingleJust(account);
    }

    // The failure is returned as an error Single rather than thrown, so it travels down the
    // reactive chain.
    Resources.NotFoundException notFoundException = new Resources.NotFoundException();
    Callable<Resources.NotFoundException> supplier = Functions.justCallable(notFoundException);
    return new SingleError<>(supplier);
  }

  public CryptoAccountFinder(String symbol) {
    this.symbol = symbol;
  }
}
