package unnamed;

import io.reactivex.Single;

import java.util.HashSet;

import mobi.gartator.data.remote.api.ApiService;

/**
 * Data of the account picker: the accounts (kept in the account cache), the currencies that can
 * be funded, the FIO address, and the quick exchange currencies (through its currency repository).
 */
public class QuickExchangeRepository {
    public final NetworkService api;
    public final ApiService apiService;
    public final RemoteConfigManager accountCache;
    public final QexCurrencyRepository repository;

    public QuickExchangeRepository(NetworkService api, ApiService apiService, LocalService localService, RemoteConfigManager accountCache) {
        this.api = api;
        this.apiService = apiService;
        this.accountCache = accountCache;
        this.repository = new QexCurrencyRepository(api, localService, accountCache);
    }

    /** GET accounts, each with its currency's info. */
    public Single<AccountsResponse> getAccounts() {
        return repository.fetchAccountsLive();
    }

    /** GET /fio_address. */
    public Single<CurrencyAddress> getFioAddress() {
        return api.getFioAddressInfo();
    }

    /** GET currencies/funding. */
    public Single<Object> getCurrencies() {
        return apiService.getCurrencies().map(currencies -> (Object) currencies);
    }

    /** The codes of the currencies quick exchange offers (stored list first, then the service). */
    public Single<HashSet<String>> getCurrencyFilter() {
        return repository.loadCurrencyList().map(list -> new HashSet<>(list.getCurrencyMap().keySet()));
    }

    /**
     * The quick exchange currencies as account picker rows, less the currencies the accounts
     * already show.
     */
    public java.util.List<Currency> buildQuickExchangeData(AccountsResponse accounts, QuickExchangeData data) {
        HashSet<String> held = new HashSet<>();
        if (accounts != null) {
            for (WalletAccount account : accounts.fiatAccounts) held.add(account.currency);
            for (WalletAccount account : accounts.cryptoAccounts) held.add(account.currency);
        }
        java.util.List<Currency> currencies = new java.util.ArrayList<>();
        for (CurrencyInfo info : data.currencies) {
            if (!held.contains(info.getCcyCode())) {
                currencies.add(new Currency(info.getCcyCode()));
            }
        }
        return currencies;
    }
}
