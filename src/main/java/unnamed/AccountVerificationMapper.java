package unnamed;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Keeps fetched account information in memory by currency, for the cached source to find.
 */
public final class AccountVerificationMapper implements Consumer<Account> {
    public final AccountDataRepository repository;

    public AccountVerificationMapper(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Account account) {
        RemoteConfigManager cache = repository.apiClient;
        if (cache.ordersById == null) {
            cache.ordersById = new HashMap<>();
        }
        if (account.currency != null) {
            cache.ordersById.put(account.currency, account);
        }
    }
}
