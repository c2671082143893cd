package unnamed;

import java.util.List;

import io.reactivex.Single;

import kotlin.Pair;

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

    /** Converts the accounts' balances at the app's rates. */
    public BalanceCalculator calculator;

    /**
     * GET accounts: the first fiat account is the user's home currency account; the cards' totals
     * (total, free, reserved, each as home currency then BTC) count every account at the app's
     * rates.
     */
    public Single<Pair<WalletAccount, List<double[]>>> loadHomeAccount() {
        return api.getAccounts(2).flatMap(accounts -> {
            WalletAccount home = accounts.fiatAccounts.isEmpty() ? accounts.cryptoAccounts.get(0) : accounts.fiatAccounts.get(0);
            RateCurrency btc = new RateCurrency("BTC", false);
            return calculator.observeConversionRates(calculator.buildAccountPairs(accounts, home.getRateCurrency(), btc))
                    .map(rates -> new Pair<>(home, calculator.calculateBalances(rates, accounts, home.getRateCurrency(), btc)));
        });
    }

    public boolean isBalanceHidden() {
        return preferences.isWalletHideBalance();
    }

    public void setBalanceHidden(boolean hidden) {
        preferences.setWalletHideBalance(hidden);
    }
}
