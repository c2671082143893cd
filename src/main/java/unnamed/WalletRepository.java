package unnamed;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import mobi.gartator.data.models.fund.FundData;
import mobi.gartator.data.models.transaction.Transactions;
import mobi.gartator.data.models.withdraw.WithdrawData;
import mobi.gartator.data.remote.api.ApiService;

/**
 * Data source of the wallet screens: accounts, funding currencies, the wallet preferences (hide
 * zero balances), an account's history pages and the conversion rate to the home currency.
 */
public class WalletRepository {
    public NetworkService api;
    public LocalService preferences;
    public ApiService apiService;
    public AccountDataRepository accountData;
    public RemoteConfigManager config;
    /** The history pages are read through the repository itself. */
    public final WalletRepository dataSource = this;

    public WalletRepository(NetworkService api, LocalService preferences, ApiService apiService,
                            AccountDataRepository accountData, RemoteConfigManager config) {
        this.api = api;
        this.preferences = preferences;
        this.apiService = apiService;
        this.accountData = accountData;
        this.config = config;
    }

    /** GET accounts: the fiat and crypto accounts of the user. */
    public Single<AccountsResponse> fetchAccounts() {
        return apiService.getAccounts(2);
    }

    /** Reloads the accounts the balance cards are computed from. */
    public Single<AccountsResponse> loadBalances() {
        return fetchAccounts();
    }

    /** GET currencies/funding: every currency the user may fund. */
    public Single<List<Currency>> fetchFundingCurrencies() {
        return apiService.getCurrencies().map(Arrays::asList);
    }

    /** GET fund_infos. */
    public Single<FundData> getFunds(FundDataRequest query) {
        return api.getFundList(query);
    }

    /** GET crypto_withdrawals (crypto accounts). */
    public Single<WithdrawData> getWithdrawals(SearchRequest query) {
        return api.getWithdrawSummary(query);
    }

    /** GET withdrawals (fiat accounts). */
    public Single<WithdrawData> refreshWithdrawals(SearchRequest query) {
        return api.getWithdrawDetails(query);
    }

    /** GET transactions. */
    public Single<Transactions> getTransactions(TransactionQuery query) {
        return api.getTransactionsByQuery(query);
    }

    /** The rate from base to quote currency. */
    public Single<Double> getBalances(String base, String quote) {
        return accountData.observeConversionRate(new RateCurrency(base, false), new RateCurrency(quote, false));
    }

    public Flowable<Double> loadConvertedRate(String tag, String base, String quote) {
        return getBalances(base, quote).toFlowable();
    }

    public Single<UserInfo> fetchTradeSettings() {
        return accountData.fetchUserProfileLive();
    }

    public Observable<Currency> loadCurrency(String code) {
        return accountData.fetchCurrencyInfo(code).toObservable();
    }
}
