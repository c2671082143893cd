/*
 * Declares the app's remote operations in RxJava form, one abstract method per request, for an
 * implementation to supply. Calls that return a value give a Single that emits once or fails, and
 * calls with nothing to return give a Completable; getUserSettings is the one Observable. The
 * default methods add no requests of their own. Each ends in an abstract call under another name:
 * getUserSettings maps the result of getUserInfo, and the rest forward directly, some dropping or
 * renaming arguments. Changing a target method's signature therefore also changes its aliases.
 * Payloads use Gson's JsonElement, OkHttp's MultipartBody.Part and Response, and the app's model
 * classes.
 */
package unnamed;

import com.google.gson.JsonElement;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.Response;

import mobi.gartator.data.models.affiliate.AffiliationDataResponse;
import mobi.gartator.data.models.commission.CommissionDataResponse;
import mobi.gartator.data.models.execution.Executions;
import mobi.gartator.data.models.fund.FundData;
import mobi.gartator.data.models.order.Orders;
import mobi.gartator.data.models.position.Positions;
import mobi.gartator.data.models.transaction.Transactions;
import mobi.gartator.data.models.user.LoginResponse;
import mobi.gartator.data.models.withdraw.WithdrawData;

/**
 * Each call returns a Single of the parsed response; calls yielding no value return
 * Completable.
 */
public interface NetworkService {

    /**
     * Overloads the no-argument getUserInfo below. This one takes an account id and is abstract,
     * while the other only forwards.
     */
    Single<UserInfo> getUserInfo(String accountId);

    /** The signed-in user's profile (AccountDataRepository's name for getCurrentUser). */
    default Single<UserInfo> getUserInfo() {
        // Both names issue the same request, because this simply returns getCurrentUser's Single.
        return getCurrentUser();
    }

    /** The signed-in user's settings (UserInfo.settings). */
    default Observable<UserSettings> getUserSettings() {
        // Maps the fetched UserInfo to its settings field and turns the Single into an Observable
        // that emits that one value and completes. A null settings field becomes a
        // NullPointerException error, since RxJava's map rejects null results.
        return getUserInfo().map(user -> user.settings).toObservable();
    }

    Single<CommissionDataResponse> getCommissions(PagedRequest request);

    Single<IncomeProfile> getKycStatus();

    Single<AffiliationDataResponse> getAffiliationData(FilterParams params);

    Single<DepositAddressResponse> getDepositStatus(String productId, String status);

    /**
     * getPriceLadder forwards here, passing its productId as the id.
     */
    Single<PriceLevelsConfig> getDetailById(int id);

    /** The price ladder of a product (= getDetailById). */
    default Single<PriceLevelsConfig> getPriceLadder(int productId) { return getDetailById(productId); }

    /**
     * Not the target of getPositions, which forwards to getOpenPositions instead.
     */
    Single<Positions> getPositionsByQuery(PositionFilter filter);

    /** The positions page of the filter (its funding currency's), under the name the positions list calls. */
    default Single<Positions> getPositions(PositionFilter filter) { return getOpenPositions(filter); }

    /** Closes a position of the list's pair; the trade's id names it. */
    default Single<Position> closePosition(String currencyPairCode, String id) { return closePositionWithIdentifier(id); }

    /**
     * Yields an untyped JsonElement, left for the caller to read.
     */
    Single<JsonElement> fetchRawData(String pairId, String price);


    Single<Position> getTradeForPair(String id, String currency);

    Single<Orders> getOrdersByQuery(DataPage page);

    /**
     * Yields a bare List of Position, not the Positions wrapper that getOpenPositions returns.
     */
    Single<List<Position>> getTradeList(String status, String fundingCurrency);


    Single<CryptoAddress> getBankAccounts(String addressId, String label);

    Single<Product> getProduct(String productId);

    Single<PayloadResponse> getUserLimits();

    Single<ConvertRate> getOrderBook(String pairs, int resolution);



    /**
     * As a Completable, subscribers see only completion or an error, never a value.
     */
    Completable setNotificationEnabled(boolean enabled);

    Single<JsonElement> fetchConfigJson(String configId, String status);

    Single<Position> getTrade(String positionId, String quantity);

    Single<OrderInfo> getOrderEstimate(String orderId, double quantity, double price);

    Completable deleteSession(String id);

    Completable markNotificationRead(int notificationId);

    Single<CryptoAddress> getBankAccountsFiltered(String status, String currency, String startAfter,
                                                      String limit, String productId, String quantity);

    /**
     * Target of the no-argument getUserInfo, so getUserSettings also depends on this call.
     */
    Single<UserInfo> getCurrentUser();


    Single<OAuthRedirectResponse> approveOAuthRequest(String requestId);

    /**
     * Takes two prebuilt OkHttp MultipartBody.Part values, so callers build each part, headers
     * included, before calling.
     */
    Completable changePassword(MultipartBody.Part firstDocument, MultipartBody.Part secondDocument);

    Single<Position> getTradeDetails(String positionId, String takeProfit, String stopLoss);


    /**
     * Shares its SearchRequest argument and WithdrawData result with getWithdrawDetails, though
     * the two are separate abstract calls.
     */
    Single<WithdrawData> getWithdrawSummary(SearchRequest request);

    /**
     * Its fiat counterpart is cancelFiatWithdraw, which takes the same String id.
     */
    Completable cancelCryptoWithdraw(String id);

    Completable cancelFiatWithdraw(String id);

    Single<OrderInfo> cancelOrderWithIdentifier(String id);

    Single<Position> claimPositionWithIdentifier(String id);

    Single<Position> clearPositionStopLossWithIdentifier(String id);

    Single<Position> clearPositionTakeProfitWithIdentifier(String id);

    /**
     * closePosition forwards here with only its id; the currencyPairCode it receives goes nowhere.
     */
    Single<Position> closePositionWithIdentifier(String id);

    Single<FundInfoResponse> createExpediteWithBankName(FundTransferRequest fundTransferRequest);

    /**
     * Each create call in this group takes its own order type and yields the resulting OrderInfo.
     */
    Single<OrderInfo> createLimitOrder(ParcelableItem parcelableItem);

    Single<OrderInfo> createMarketOrder(MarketOrder order);

    Single<OrderInfo> createStopOrder(TrailingStopOrderParcel parcelProduct);

    Single<OrderInfo> createTrailingStopOrder(TrailingStopOrder order);

    /**
     * Sends and receives the same StringListValue type that getPreferences returns.
     */
    Single<StringListValue> updatePreferences(StringListValue currencyList);

    /**
     * Takes a long id, unlike deleteBank and the cancel calls, which take String ids.
     */
    Completable removeCryptoAddress(long id);

    Completable deleteBank(String id);

    Single<OAuthRedirectResponse> denyOAuthRequest(String requestId);

    /**
     * getPositions forwards here with its filter unchanged.
     */
    Single<Positions> getOpenPositions(PositionFilter filter);

    Single<List<LeverageLimit>> getTransactionHistory(String orderBookId, String full);

    Completable resetPassword(MultipartBody.Part document);

    Single<Orders> getOrdersSnapshot(DataPage page);

    /**
     * Returns a plain Currency array, as getCurrencyList and getCurrencyListWithRates also do.
     */
    Single<Currency[]> getCurrencyById(int currency);

    /**
     * One of three calls yielding LoginResponse, with loginWithCredentials and the three-argument
     * signIn.
     */
    Single<LoginResponse> login(String email, String password);

    Single<Account> getAccountInformationWithFundingCurrency(String fundingCurrency);

    Single<Account> getAccountInformationWithRawData(String rawData);

    /**
     * Deposit totals come back as DepositLimitResponse, while the two withdraw totals below come
     * back as WithdrawalInfo.
     */
    Single<DepositLimitResponse> getAccumulativeDepositCrypto();

    Single<DepositLimitResponse> getAccumulativeDepositFiat();

    Single<WithdrawalInfo> getAccumulativeWithdrawCrypto();

    Single<WithdrawalInfo> getAccumulativeWithdrawFiat();

    Single<Affiliate> getAffiliate();

    Single<List<PrivacyPolicyItem>> getAllPrivacyPolicy();

    Single<List<EarnProduct>> getAvailableEarnAssets();

    Single<CountryList> getCountries();

    Single<WithdrawInfo> getCryptoAccount(String currency);

    Single<CryptoAddressResponse> getCryptoAddressList();

    Single<Currency[]> getCurrencyList();

    Single<FeeResponse> getFeesEstimate(ActionRequest actionRequest);

    Single<ModelListResponse> getFeesTiers();

    Single<CurrencyAddress> getFioAddressInfo();

    Single<OrderBook> getIrLadders(String productCode);

    Single<OAuthResponse> getOAuthInformation(String id);

    Single<SettlementInfo> getPerpetualConfiguration();

    Single<List<PrivacyPolicyItem>> getPrivacyPolicy();

    Single<List<ObjectAmount>> getReservedBalances(String currency);

    Single<List<TradeFee>> getTradeFees();

    Single<EarnSubscribeSettings> getUserEarnStatus();

    Single<List<EarnProduct>> getUserEarnSubscription();

    Single<FeeVolumeInfo> getUserFeeTier();

    /**
     * Varargs: a call with no markets passes an empty array.
     */
    Single<List<TradeFee>> getUserTradeFees(String... markets);

    Single<List<EarnProduct>> getEarnAssets();

    Single<List<Position>> getTradesFiltered(String pairId, String status, String fundingCurrency, String model);

    Single<Transactions> getTransactionsByQuery(TransactionQuery query);

    Single<UserInfo> getSurveyRequired(boolean includeCryptoAccounts);

    Single<WithdrawInfo> initCryptoAddress(String currency);

    Single<FundData> getFundData(FundDataRequest request);

    Single<BankAccount> getOrderSummary(BankInfo info);

    Completable createBankAccount(String name, String accountNumber);

    /**
     * updateStopLossTakeProfit forwards here, putting stopLoss in the quantity slot and takeProfit
     * in the price slot.
     */
    Single<OrderInfo> getLimitEstimate(String orderId, double quantity, double price);

    /** Sets an order's stop loss and take profit (= getLimitEstimate, PUT orders/{id}/update_tpsl). */
    default Single<OrderInfo> updateStopLossTakeProfit(String orderId, double stopLoss, double takeProfit) { return getLimitEstimate(orderId, stopLoss, takeProfit); }


    Single<Orders> getOrdersPage(DataPage page);

    Completable linkFioAddressWithCurrencies(CurrencyConfig currencyConfig);

    Single<LoginResponse> loginWithCredentials(String username, String password);

    Single<WithdrawData> getWithdrawDetails(SearchRequest request);

    Single<Executions> getExecutions(String productId, int limit);


    Single<CachedStatusResponse> getSettings();

    Single<Orders> getOrderHistory(DataPage page);

    Single<OrderResponse> getDepositAddress(OrderRequest request);

    Single<StringListValue> getPreferences();

    /**
     * addAccount and createAccount both forward here, passing their currency as the token
     * argument.
     */
    Completable verifyAccount(String token);

    /** Closes every position of a funding currency (query), optionally one side only (body). */
    Single<List<Position>> closeAllPositionWithFundingCurrency(Map<String, String> query, Map<String, String> body);

    /** Opens an account in the currency (POST accounts), as verifyAccount does. */
    default Completable addAccount(String currency) { return verifyAccount(currency); }

    /**
     * Same forwarding as addAccount, so both names reach verifyAccount with the currency.
     */
    default Completable createAccount(String currency) { return verifyAccount(currency); }

    Completable revokeToken(String token);

    Single<CurrencyAddress> registerFioAddress(FioAddressRequest fioAddressRequest);

    Single<PusherMessage> requestFioDeposit(FioPaymentRequest fioPaymentRequest);


    Single<EarnProduct> subscribeEarn(String assetId);


    Single<JsonElement> getRawProfile(RegistrationRequest request);

    Single<EarnProduct> unsubscribeEarn(String assetId);

    Single<NationalityResponse> updateUserNationality(int nationalityId, UserAttributeHolder userAttributeHolder);

    Single<UserInfo> uploadSurveyData(String userId, UserAttributeHolder userAttributeHolder);

    Single<GaVerifyResponse> getBankDetails(String authCode);

    /**
     * Takes the withdrawal id as a long and the status as a free-form string.
     */
    Completable updateWithdrawStatus(long id, String status);

    Single<WithdrawResponse> withdrawCryptoWithAuthenCode(CryptoWithdrawalRequest withdrawRequest);

    Single<WithdrawResponse> withdrawWithAuthenCode(FiatWithdrawRequest withdrawRequest);

    Single<BankAccount> getOrderQuote(BankInfo info);

    Single<List<TradeFee>> getFeeSchedule(boolean marketplace, String market);

    Single<CacheItem> getProducts();

    Single<LoginResponse> signIn(String userEmail, String loginPassword, String number);
    Single<GaActivationResponse> getExchangeRates();
    /**
     * getAccounts forwards here unchanged.
     */
    Single<AccountsResponse> getPortfolio();

    /** The accounts list (AccountDataRepository's name for getPortfolio). */
    default Single<AccountsResponse> getAccounts() {
        return getPortfolio();
    }
    /**
     * Yields a BankAccount, the same type getOrderSummary and getOrderQuote return.
     */
    Single<BankAccount> editBankAccount(String accountId, BankInfo bankInfo);
    Single<UserInfo> getSurveyStatus();
    Single<AccountsResponse> getPortfolioByRequest(StringListValue currencyList);
    Single<BankInformation> getNotificationList(String currency);
    /**
     * getEquity forwards here with the same request object.
     */
    Single<EquityResponse> getReportData(EquityCardRequest requestData);

    /** The portfolio equity chart of the query (AccountDataRepository's name for getReportData). */
    default Single<EquityResponse> getEquity(EquityCardRequest requestData) {
        return getReportData(requestData);
    }
    Single<StringListValue> getFundingCurrencies();
    Single<SessionResponse> getBalanceSummary();
    /**
     * Sends the new password twice, as password and passwordConfirmation, along with the old one.
     */
    Single<UpdatePasswordResponse> updatePassword(String userId, String oldPassword, String password, String passwordConfirmation);
    Single<CacheItem> getLoyaltyInfo();
    Single<Orders> getOrdersFiltered(DataPage dataPage);
    Completable sendVerificationCode(String resetPasswordToken, String authCode, String password);
    Single<FundData> getFundList(FundDataRequest fundDataRequest);
    /**
     * Yields OkHttp's raw Response, so status checks, reading the body and closing it are left to
     * the caller.
     */
    Single<Response> executeGetRequest(String url);
    Single<AffiliationDataResponse> getAffiliations(FilterParams affiliationRequest);
    Single<BankAccountsResponse> getListBankAccounts();
    Single<Position> updateIsolatedMargin(String positionId, String amount);
    Single<Currency[]> getCurrencyListWithRates(int resolution);
    Single<UserInfo> setQashAsFeeCurrency(boolean enable);
}
