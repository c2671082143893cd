/*
 * Turns an AccountsResponse into a Single that waits on converted balances. Each fiat account with
 * a positive balance, then each crypto account with one, adds the value returned by
 * ConvertedBalanceViewModel.loadConvertedBalance to a list. That list is zipped through
 * ConstantMapper built on the response.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class AccountListMapper implements Function {

    public final ConvertedBalanceViewModel repository;
    public AccountListMapper(ConvertedBalanceViewModel repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object o) {
        final AccountsResponse res = (AccountsResponse) o;
        ConvertedBalanceViewModel pres = repository;

        List all = new ArrayList();

        for (WalletAccount a: res.fiatAccounts) {
            if (a.balance > 0) {
                all.add(pres.loadConvertedBalance(a));
            }
        }

        for (WalletAccount a: res.cryptoAccounts) {
            if (a.balance > 0) {
                all.add(pres.loadConvertedBalance(a));
            }
        }

        ConstantMapper mapper = new ConstantMapper(res);
        // When no account has a positive balance (for example, all balances are 0), the response
        // itself is emitted at once instead of zipping an empty list.
        if (all.isEmpty()) {
            return io.reactivex.Single.just(res);
        }
        return new io.reactivex.internal.operators.single.SingleZipIterable<>(all, mapper);
    }
}
