package unnamed;

import io.reactivex.functions.Function;

/**
 * The accounts response, once every account has its balance (set in place).
 */
public final class AccountsZipper implements Function<Object[], AccountsResponse> {
    public final AccountsResponse accounts;

    public AccountsZipper(AccountsResponse accounts) {
        this.accounts = accounts;
    }

    @Override
    public AccountsResponse apply(Object[] updated) {
        return accounts;
    }
}
