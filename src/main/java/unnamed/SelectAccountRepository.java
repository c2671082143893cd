package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;

import mobi.gartator.data.remote.api.ApiService;

/**
 * Data of the account picker: the accounts with their balances, the currencies the user may
 * fund, the user's profile and the FIO address state.
 */
public class SelectAccountRepository {
    public final NetworkService api;
    public final ApiService apiService;
    public final AccountDataRepository accountData;

    public SelectAccountRepository(NetworkService api, ApiService apiService, AccountDataRepository accountData) {
        this.api = api;
        this.apiService = apiService;
        this.accountData = accountData;
    }

    /** GET accounts. */
    public Single<AccountsResponse> loadData() {
        return apiService.getAccounts(2);
    }

    /** GET currencies/funding. */
    public Single<List<Currency>> loadCurrencies() {
        return apiService.getCurrencies().map(array -> new ArrayList<>(Arrays.asList(array)));
    }

    /** The card quick exchange's currencies of one side (GET settlement/currencies of the card service). */
    public Single<List<Currency>> loadCardCurrencies(mobi.gartator.data.models.quickexchange.QEXType type) {
        return new QexCurrencyRepository(api, accountData.getUserSession(), accountData.getApiClient()).loadCurrencyList()
                .map(new LoadCodeMapper(type)).map(data -> {
                    List<Currency> currencies = new ArrayList<>();
                    for (CurrencyInfo info : data.currencies) currencies.add(new Currency(info.getCcyCode()));
                    return currencies;
                });
    }

    /** The user's profile (2FA and permissions, checked when an account is picked). */
    public Single<UserInfo> loadUser() {
        return accountData.fetchUserProfileLive();
    }

    /** GET /fio_address. */
    public Single<CurrencyAddress> loadFioAddress() {
        return api.getFioAddressInfo();
    }
}
