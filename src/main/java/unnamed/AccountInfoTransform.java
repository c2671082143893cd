/*
 * Returns the accounts response unchanged, so as the map stage after the zip and cache steps it
 * passes those accounts straight to the subscriber.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * The accounts with their balances, as they are.
 */
public final class AccountInfoTransform implements Function<AccountsResponse, AccountsResponse> {
    public final QuickExchangeRepository repository;

    public AccountInfoTransform(QuickExchangeRepository repository) {
        this.repository = repository;
    }

    @Override
    public AccountsResponse apply(AccountsResponse accounts) {
        return accounts;
    }
}
