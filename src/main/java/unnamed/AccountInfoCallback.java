package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Keeps the accounts with their balances in the repository's account cache, and passes them on.
 */
public final class AccountInfoCallback implements Function<AccountsResponse, Single<AccountsResponse>> {
    public final QuickExchangeRepository repository;

    public AccountInfoCallback(QuickExchangeRepository repository) {
        this.repository = repository;
    }

    @Override
    public Single<AccountsResponse> apply(AccountsResponse accounts) {
        repository.accountCache.accounts = accounts;
        return Single.just(accounts);
    }
}
