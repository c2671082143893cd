package unnamed;

import com.google.gson.JsonElement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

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
public interface ApiService2 {

    Single<HttpResponse> getUserInfo(String accountId);

    Single<CommissionDataResponse> getCommissions(PagedRequest request);

    Single<KycStatus> getKycStatus();

    Single<AffiliationDataResponse> getAffiliationData(FilterParams params);

    Single<DepositAddressResponse> getDepositStatus(String productId, String status);

    Single<PriceLevelsConfig> getDetailById(int id);

    Single<Positions> getPositionsByQuery(PositionFilter filter);

    /**
     * Pair id and price go as strings. The JsonElement comes back unparsed, so the caller must
     * read it.
     */
    Single<JsonElement> fetchRawData(String pairId, String price);

    Single<EarnSummary> getEarnSummary();

    Single<Position> getTradeForPair(String id, String currency);

    Single<Orders> getOrdersByQuery(DataPage page);

    Single<List<Position>> getTradeList(String status, String fundingCurrency);

    Single<BankList> getBankList();

    /**
     * limit is a String here, not a number.
     */
    Single<CryptoAddress> getBankAccounts(String currency, String limit);

    Single<Product> getProduct(String productId);

    Single<UserLimits> getUserLimits();

    /**
     * full is an int here, while getTransactionHistory takes full as a String.
     */
    Single<OrderBookResponse> getOrderBook(String productId, int full);

    Single<BankAccount> getBankAccountInfo(String accountId, BankInfo info);

    Single<AccountSettings> getAccountSettings();

    Completable setNotificationEnabled(boolean enabled);

    Single<JsonElement> fetchConfigJson(String configId, String status);

    Single<Position> getTrade(String pairId, String fundingCurrency, String model);

    /**
     * Same parameter list as getLimitEstimate; picking the wrong method still compiles.
     */
    Single<OrderInfo> getOrderEstimate(String orderId, double quantity, double price);

    Completable deleteSession(String id);

    Completable markNotificationRead(int notificationId);

    /**
     * Six positional strings of one type, so a wrong order compiles silently.
     */
    Single<CryptoAddress> getBankAccountsFiltered(String status, String currency, String startAfter,
                                                      String limit, String productId, String quantity);

    Single<UserInfo> getCurrentUser();

    Single<AccountSettings> saveAccountSettings(StringListValue value);

    Single<OAuthResult> approveOAuthRequest(String id);

    /**
     * Current password comes first and the new one second; swapping them compiles.
     */
    Completable changePassword(PasswordModels.Password currentPassword, PasswordModels.Password newPassword);

    Single<Position> getTradeDetails(String id, String fundingCurrency);

    Single<LimitInfo> getLimitInfo(String currency);

    Single<WithdrawData> getWithdrawSummary(SearchRequest request);

    /**
     * Same id type as cancelFiatWithdraw, so calling the wrong one compiles.
     */
    Completable cancelCryptoWithdraw(String id);

    Completable cancelFiatWithdraw(String id);

    Single<OrderInfo> cancelOrderWithIdentifier(String id);

    Single<Position> claimPositionWithIdentifier(String id);

    Single<Position> clearPositionStopLossWithIdentifier(String id);

    Single<Position> clearPositionTakeProfitWithIdentifier(String id);

    Single<Position> closePositionWithIdentifier(String id);

    Single<Expedite> createExpediteWithBankName(ExpediteRequest request);

    Single<OrderInfo> createLimitOrder(LimitOrderRequest request);

    Single<OrderInfo> createMarketOrder(MarketOrderRequest request);

    Single<OrderInfo> createStopOrder(StopOrderRequest request);

    Single<OrderInfo> createTrailingStopOrder(TrailingStopOrderRequest request);

    Single<StringListValue> updatePreferences(StringListValue value);

    /**
     * The address id is a long, while deleteBank takes a String id.
     */
    Completable removeCryptoAddress(long id);

    Completable deleteBank(String id);

    Single<OAuthResult> denyOAuthRequest(String id);

    Single<Positions> getOpenPositions(PositionFilter filter);

    Single<List<LeverageLimit>> getTransactionHistory(String orderBookId, String full);

    Completable resetPassword(PasswordModels.Password password);

    Single<Orders> getOrdersSnapshot(DataPage page);

    /**
     * Returns an array even though a single id is given.
     */
    Single<Currency[]> getCurrencyById(int currency);

    /**
     * Takes a code as the third argument; loginWithCredentials sends only username and password.
     */
    Single<LoginResponse> login(String username, String password, String code);

    Single<AccountInformation> getAccountInformationWithFundingCurrency(String fundingCurrency);

    Single<AccountInformation> getAccountInformationWithRawData(String rawData);

    Single<AccumulativeDeposit> getAccumulativeDepositCrypto();

    Single<AccumulativeDeposit> getAccumulativeDepositFiat();

    Single<AccumulativeWithdraw> getAccumulativeWithdrawCrypto();

    Single<AccumulativeWithdraw> getAccumulativeWithdrawFiat();

    Single<Affiliate> getAffiliate();

    Single<List<PrivacyPolicy>> getAllPrivacyPolicy();

    Single<List<EarnProduct>> getAvailableEarnAssets();

    Single<Countries> getCountries();

    Single<CryptoAccount> getCryptoAccount(String currency);

    Single<CryptoAddressList> getCryptoAddressList();

    Single<Currency[]> getCurrencyList();

    Single<FeesEstimate> getFeesEstimate(FeesEstimateRequest request);

    Single<FeesTiers> getFeesTiers();

    Single<FioAddressInfo> getFioAddressInfo();

    Single<IrLadders> getIrLadders(String currency);

    Single<OAuthInformation> getOAuthInformation(String id);

    Single<PerpetualConfiguration> getPerpetualConfiguration();

    Single<List<PrivacyPolicy>> getPrivacyPolicy();

    Single<List<ReservedBalance>> getReservedBalances(String currency);

    Single<List<TradeFee>> getTradeFees();

    Single<UserEarnStatus> getUserEarnStatus();

    Single<List<EarnProduct>> getUserEarnSubscription();

    Single<UserFeeTier> getUserFeeTier();

    /**
     * Varargs, so a call with no markets passes an empty array rather than null.
     */
    Single<List<TradeFee>> getUserTradeFees(String... markets);

    Single<List<EarnProduct>> getEarnAssets();

    Single<List<Position>> getTradesFiltered(String pairId, String status, String fundingCurrency, String model);

    Single<Transactions> getTransactionsByQuery(TransactionQuery query);

    /**
     * A boolean flag; the name says whether crypto accounts are included.
     */
    Single<UserInfo> getSurveyRequired(boolean includeCryptoAccounts);

    Single<CryptoAccount> initCryptoAddress(String currency);

    Single<FundData> getFundData(FundDataRequest request);

    Single<BankAccount> getOrderSummary(BankInfo info);

    Completable createBankAccount(String name, String accountNumber);

    Single<OrderInfo> getLimitEstimate(String orderId, double quantity, double price);

    Single<ChartData2> getCardChart(ChartRequest request);

    Single<Orders> getOrdersPage(DataPage page);

    Completable linkFioAddressWithCurrencies(LinkFioAddressRequest request);

    Single<LoginResponse> loginWithCredentials(String username, String password);

    Single<WithdrawData> getWithdrawDetails(SearchRequest request);

    Single<Executions> getExecutions(String productId, int limit);

    Single<EarnConfiguration> getEarnConfiguration();

    Single<Settings> getSettings();

    Single<Orders> getOrderHistory(DataPage page);

    Single<OrderResponse> getDepositAddress(OrderRequest request);

    Single<StringListValue> getPreferences();

    Completable verifyAccount(String token);

    Completable revokeToken(String token);

    Single<FioAddressInfo> registerFioAddress(RegisterFioAddressRequest request);

    Single<FioDeposit> requestFioDeposit(FioDepositRequest request);

    /**
     * Four positional strings; currency and currencyCode are separate arguments.
     */
    Single<DepositInfo> getDepositInfo(String currency, String currencyCode, String network, String destTag);

    Single<EarnProduct> subscribeEarn(String id);

    Completable updateBankAccount(String id, String name, String accountNumber);

    Single<JsonElement> getRawProfile(RegistrationRequest request);

    Single<EarnProduct> unsubscribeEarn(String id);

    /**
     * userId is an int here but a String in uploadSurveyData.
     */
    Single<NationalityResponse> updateUserNationality(int userId, UserProfileData data);

    Single<UserInfo> uploadSurveyData(String userId, UserProfileData data);

    Single<AddressInfo> getBankDetails(String id);

    /**
     * The id is a long and the status is free text.
     */
    Completable updateWithdrawStatus(long id, String status);

    Single<WithdrawResult> withdrawCryptoWithAuthenCode(CryptoWithdrawRequest request);

    Single<WithdrawResult> withdrawWithAuthenCode(WithdrawRequest request);

    Single<BankAccount> getOrderQuote(BankInfo info);

    /**
     * marketplace is passed as a boolean alongside the market string.
     */
    Single<List<TradeFee>> getFeeSchedule(boolean marketplace, String market);

    Single<ProductList> getProducts();
}
