/*
 * Removes every fiat and crypto account whose balance is exactly zero from the response in place,
 * then returns that same response object.
 */
package unnamed;

import java.util.Iterator;

public final class ZeroBalanceFilter implements io.reactivex.functions.Function {
    public static final ZeroBalanceFilter INSTANCE = new ZeroBalanceFilter();

    @Override
    public final Object apply(Object obj) {
        AccountsResponse accountsResponse = (AccountsResponse) obj;
        Iterator<FiatAccount> it = accountsResponse.fiatAccounts.iterator();
        while (it.hasNext()) {
            // Exact comparison: a balance of 0.0001 is kept, and only 0.0 or -0.0 is removed.
            if (it.next().balance == 0.0d) {
                it.remove();
            }
        }
        Iterator<CryptoAccount> it2 = accountsResponse.cryptoAccounts.iterator();
        while (it2.hasNext()) {
            if (it2.next().balance == 0.0d) {
                it2.remove();
            }
        }
        return accountsResponse;
    }
}
