package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Keeps the fetched accounts in memory and in the store.
 */
public final class AccountsLiveMapper implements Consumer<AccountsResponse> {
    public final AccountDataRepository repository;

    public AccountsLiveMapper(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(AccountsResponse value) {
        repository.apiClient.accounts = value;
        repository.userSession.setAccountData(value);
    }
}
