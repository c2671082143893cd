package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Data of the margin settings: the stored trading config, the user profile, the accounts (GET
 * accounts), the fundable currencies (GET currencies) and the leverage limits of a
 * currency (GET /vendor_configuration/leverage_limitation).
 */
public class MarginSettingsRepository extends AccountDataRepositoryImpl {
    public final NetworkService api;

    public MarginSettingsRepository(NetworkService api, LocalService localService, RemoteConfigManager appDataService) {
        super(api, localService, appDataService);
        this.api = api;
    }

    /** The stored trading config, else the defaults funded in the user's currency (fetchPortfolioSummary). */
    public Single<TradingConfig> loadTradingConfig() {
        return fetchPortfolioSummary();
    }

    public Single<AccountsResponse> fetchAccountsResponse() {
        return (Single) api.getPortfolio();
    }

    /**
     * Keeps the accounts in the session cache, so other screens see the latest balances.
     */
    public void cacheAccounts(AccountsResponse accounts) {
        apiClient.setAccounts(accounts);
    }

    /**
     * The accounts with their balances as the server last reported them.
     */
    public Single<AccountsResponse> loadBalances(AccountsResponse accounts) {
        return Single.just(accounts);
    }

    /**
     * The base currency, whose limits the settings show next to the leverage limits.
     */
    public Flowable<Currency> loadFundingLimits(String baseCurrency) {
        return api.getCurrencyList().toFlowable().map(list -> {
            for (Currency currency : list) {
                if (currency != null && currency.currency != null && currency.currency.equalsIgnoreCase(baseCurrency)) {
                    return currency;
                }
            }
            throw new IllegalArgumentException("Unknown currency " + baseCurrency);
        });
    }

    public Single<List<LeverageLimit>> loadLeverageLimits(String baseCurrency, String marketType) {
        return api.getTransactionHistory(baseCurrency, marketType);
    }
}
