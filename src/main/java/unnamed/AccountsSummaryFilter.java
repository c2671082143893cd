/*
 * Rejects a null response as well as one whose crypto and fiat lists are both empty. A single
 * stateless instance is shared.
 */
package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes an account list that has accounts.
 */
public final class AccountsSummaryFilter implements Predicate<AccountsResponse> {
    public static final AccountsSummaryFilter INSTANCE = new AccountsSummaryFilter();

    @Override
    public boolean test(AccountsResponse value) {
        return value != null && (!value.cryptoAccounts.isEmpty() || !value.fiatAccounts.isEmpty());
    }
}
