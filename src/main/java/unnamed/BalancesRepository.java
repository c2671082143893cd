package unnamed;

import io.reactivex.Single;

import mobi.gartator.data.remote.api.ApiService;

/**
 * Data of the balance cards: the account of the user's conversion currency, the reserved
 * balance config and the hide-balances preference.
 */
public class BalancesRepository extends BaseRepository {
    public ApiService api;
    public LocalService preferences;
    public RemoteConfigManager localStorage;

    public BalancesRepository(ApiService api, LocalService preferences, RemoteConfigManager localStorage) {
        this.api = api;
        this.preferences = preferences;
        this.localStorage = localStorage;
    }

    /** GET accounts: the first fiat account is the user's home currency account. */
    public Single<Account2> loadHomeAccount() {
        return api.getAccounts(2).map(accounts -> accounts.fiatAccounts.isEmpty()
                ? (Account2) accounts.cryptoAccounts.get(0) : (Account2) accounts.fiatAccounts.get(0));
    }

    public boolean isBalanceHidden() {
        return preferences.isWalletHideBalance();
    }

    public void setBalanceHidden(boolean hidden) {
        preferences.setWalletHideBalance(hidden);
    }
}
