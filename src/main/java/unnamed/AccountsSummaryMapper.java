/*
 * Returns the very response object it receives, neither copied nor changed, so later steps work on
 * the same instance.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * The stored accounts, as they are.
 */
public final class AccountsSummaryMapper implements Function<AccountsResponse, AccountsResponse> {
    public final AccountDataRepository repository;

    public AccountsSummaryMapper(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public AccountsResponse apply(AccountsResponse value) {
        return value;
    }
}
