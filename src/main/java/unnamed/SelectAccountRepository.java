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
    public final ApiService2 api;
    public final ApiService apiService;
    public final AccountDataRepository accountData;

    public SelectAccountRepository(ApiService2 api, ApiService apiService, AccountDataRepository accountData) {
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

    /** The user's profile (2FA and permissions, checked when an account is picked). */
    public Single<UserInfo> loadUser() {
        return accountData.fetchUserProfileLive();
    }

    /** GET /fio_address. */
    public Single<CurrencyAddress> loadFioAddress() {
        return api.getFioAddressInfo();
    }
}
