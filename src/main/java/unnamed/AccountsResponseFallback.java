package unnamed;

import io.reactivex.functions.Function;

/**
 * Once every account has its currency info (the accounts are changed in place), the response
 * itself is the result.
 */
public final class AccountsResponseFallback implements Function<Object[], AccountsResponse> {
    public final AccountsResponse accounts;

    public AccountsResponseFallback(AccountsResponse accounts) {
        this.accounts = accounts;
    }

    @Override
    public AccountsResponse apply(Object[] enriched) {
        return accounts;
    }
}
