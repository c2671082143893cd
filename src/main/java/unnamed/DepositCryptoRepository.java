package unnamed;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Data of the crypto deposit sheet: the crypto account of a currency and its deposit address,
 * the currency details, the FIO address state and the remote config lists (memo currencies, FIO
 * currencies, one-time address currencies).
 */
public class DepositCryptoRepository {
    public final NetworkService api;
    public final RemoteConfigManager config;
    public final AccountDataRepository accountData;

    public DepositCryptoRepository(NetworkService api, RemoteConfigManager config, AccountDataRepository accountData) {
        this.api = api;
        this.config = config;
        this.accountData = accountData;
    }

    /** The crypto account (GET accounts) of the currency; fails when the user has none. */
    public Single<WithdrawInfo> loadCryptoAccount(String currency) {
        return accountData.fetchAccountsLive().map(accounts -> {
            for (WithdrawInfo account : accounts.cryptoAccounts) {
                if (account.currency.equalsIgnoreCase(currency)) {
                    return account;
                }
            }
            throw new IllegalStateException("No crypto account for " + currency);
        });
    }

    public Observable<Currency> fetchCurrency(String currency) {
        return accountData.fetchCurrencyInfo(currency).toObservable();
    }

    /** GET /crypto_accounts/{account_id}: the account with its deposit address. */
    public Single<WithdrawInfo> getCryptoAccount(String accountId) {
        return api.getCryptoAccount(accountId);
    }

    /** POST /crypto_accounts/{account_id}/init_address: a new deposit address. */
    public Single<WithdrawInfo> initCryptoAddress(String accountId) {
        return api.initCryptoAddress(accountId);
    }

    /** GET /fio_address: the user's FIO address and the currencies linked to it. */
    public Single<CurrencyAddress> fetchWithdrawInfo(String currency) {
        return api.getFioAddressInfo();
    }
}
