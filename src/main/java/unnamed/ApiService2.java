package unnamed;

import com.google.gson.JsonElement;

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
 * Each call returns an Observable of the parsed response; calls yielding no value return
 * ApiCompletable.
 */
public interface ApiService2 {

    Observable<HttpResponse> getUserInfo(String accountId);

    Observable<CommissionDataResponse> getCommissions(PagedRequest request);

    Observable<KycStatus> getKycStatus();

    Observable<AffiliationDataResponse> getAffiliationData(FilterParams params);

    Observable<DepositAddressResponse> getDepositStatus(String productId, String status);

    Observable<PriceLevelsConfig> getDetailById(int id);

    Observable<Positions> getPositionsByQuery(PositionFilter filter);

    /**
     * Pair id and price go as strings. The JsonElement comes back unparsed, so the caller must
     * read it.
     */
    Observable<JsonElement> fetchRawData(String pairId, String price);

    Observable<EarnSummary> getEarnSummary();

    Observable<Position> getTradeForPair(String id, String currency);

    Observable<Orders> getOrdersByQuery(DataPage page);

    Observable<List<Position>> getTradeList(String status, String fundingCurrency);

    Observable<BankList> getBankList();

    /**
     * limit is a String here, not a number.
     */
    Observable<CryptoAddress> getBankAccounts(String currency, String limit);

    Observable<Product> getProduct(String productId);

    Observable<UserLimits> getUserLimits();

    /**
     * full is an int here, while getTransactionHistory takes full as a String.
     */
    Observable<OrderBookResponse> getOrderBook(String productId, int full);

    Observable<BankAccount> getBankAccountInfo(String accountId, BankInfo info);

    Observable<AccountSettings> getAccountSettings();

    ApiCompletable setNotificationEnabled(boolean enabled);

    Observable<JsonElement> fetchConfigJson(String configId, String status);

    Observable<Position> getTrade(String pairId, String fundingCurrency, String model);

    /**
     * Same parameter list as getLimitEstimate; picking the wrong method still compiles.
     */
    Observable<OrderInfo> getOrderEstimate(String orderId, double quantity, double price);

    ApiCompletable deleteSession(String id);

    ApiCompletable markNotificationRead(int notificationId);

    /**
     * Six positional strings of one type, so a wrong order compiles silently.
     */
    Observable<CryptoAddress> getBankAccountsFiltered(String status, String currency, String startAfter,
                                                      String limit, String productId, String quantity);

    Observable<UserInfo> getCurrentUser();

    Observable<AccountSettings> saveAccountSettings(StringListValue value);

    Observable<OAuthResult> approveOAuthRequest(String id);

    /**
     * Current password comes first and the new one second; swapping them compiles.
     */
    ApiCompletable changePassword(PasswordModels.Password currentPassword, PasswordModels.Password newPassword);

    Observable<Position> getTradeDetails(String id, String fundingCurrency);

    Observable<LimitInfo> getLimitInfo(String currency);

    Observable<WithdrawData> getWithdrawSummary(SearchRequest request);

    /**
     * Same id type as cancelFiatWithdraw, so calling the wrong one compiles.
     */
    ApiCompletable cancelCryptoWithdraw(String id);

    ApiCompletable cancelFiatWithdraw(String id);

    Observable<OrderInfo> cancelOrderWithIdentifier(String id);

    Observable<Position> claimPositionWithIdentifier(String id);

    Observable<Position> clearPositionStopLossWithIdentifier(String id);

    Observable<Position> clearPositionTakeProfitWithIdentifier(String id);

    Observable<Position> closePositionWithIdentifier(String id);

    Observable<Expedite> createExpediteWithBankName(ExpediteRequest request);

    Observable<OrderInfo> createLimitOrder(LimitOrderRequest request);

    Observable<OrderInfo> createMarketOrder(MarketOrderRequest request);

    Observable<OrderInfo> createStopOrder(StopOrderRequest request);

    Observable<OrderInfo> createTrailingStopOrder(TrailingStopOrderRequest request);

    Observable<StringListValue> updatePreferences(StringListValue value);

    /**
     * The address id is a long, while deleteBank takes a String id.
     */
    ApiCompletable removeCryptoAddress(long id);

    ApiCompletable deleteBank(String id);

    Observable<OAuthResult> denyOAuthRequest(String id);

    Observable<Positions> getOpenPositions(PositionFilter filter);

    Observable<List<LeverageLimit>> getTransactionHistory(String orderBookId, String full);

    ApiCompletable resetPassword(PasswordModels.Password password);

    Observable<Orders> getOrdersSnapshot(DataPage page);

    /**
     * Returns an array even though a single id is given.
     */
    Observable<Currency[]> getCurrencyById(int currency);

    /**
     * Takes a code as the third argument; loginWithCredentials sends only username and password.
     */
    Observable<LoginResponse> login(String username, String password, String code);

    Observable<AccountInformation> getAccountInformationWithFundingCurrency(String fundingCurrency);

    Observable<AccountInformation> getAccountInformationWithRawData(String rawData);

    Observable<AccumulativeDeposit> getAccumulativeDepositCrypto();

    Observable<AccumulativeDeposit> getAccumulativeDepositFiat();

    Observable<AccumulativeWithdraw> getAccumulativeWithdrawCrypto();

    Observable<AccumulativeWithdraw> getAccumulativeWithdrawFiat();

    Observable<Affiliate> getAffiliate();

    Observable<List<PrivacyPolicy>> getAllPrivacyPolicy();

    Observable<List<EarnProduct>> getAvailableEarnAssets();

    Observable<Countries> getCountries();

    Observable<CryptoAccount> getCryptoAccount(String currency);

    Observable<CryptoAddressList> getCryptoAddressList();

    Observable<Currency[]> getCurrencyList();

    Observable<FeesEstimate> getFeesEstimate(FeesEstimateRequest request);

    Observable<FeesTiers> getFeesTiers();

    Observable<FioAddressInfo> getFioAddressInfo();

    Observable<IrLadders> getIrLadders(String currency);

    Observable<OAuthInformation> getOAuthInformation(String id);

    Observable<PerpetualConfiguration> getPerpetualConfiguration();

    Observable<List<PrivacyPolicy>> getPrivacyPolicy();

    Observable<List<ReservedBalance>> getReservedBalances(String currency);

    Observable<List<TradeFee>> getTradeFees();

    Observable<UserEarnStatus> getUserEarnStatus();

    Observable<List<EarnProduct>> getUserEarnSubscription();

    Observable<UserFeeTier> getUserFeeTier();

    /**
     * Varargs, so a call with no markets passes an empty array rather than null.
     */
    Observable<List<TradeFee>> getUserTradeFees(String... markets);

    Observable<List<EarnProduct>> getEarnAssets();

    Observable<List<Position>> getTradesFiltered(String pairId, String status, String fundingCurrency, String model);

    Observable<Transactions> getTransactionsByQuery(TransactionQuery query);

    /**
     * A boolean flag; the name says whether crypto accounts are included.
     */
    Observable<UserInfo> getSurveyRequired(boolean includeCryptoAccounts);

    Observable<CryptoAccount> initCryptoAddress(String currency);

    Observable<FundData> getFundData(FundDataRequest request);

    Observable<BankAccount> getOrderSummary(BankInfo info);

    ApiCompletable createBankAccount(String name, String accountNumber);

    Observable<OrderInfo> getLimitEstimate(String orderId, double quantity, double price);

    Observable<ChartData2> getCardChart(ChartRequest request);

    Observable<Orders> getOrdersPage(DataPage page);

    ApiCompletable linkFioAddressWithCurrencies(LinkFioAddressRequest request);

    Observable<LoginResponse> loginWithCredentials(String username, String password);

    Observable<WithdrawData> getWithdrawDetails(SearchRequest request);

    Observable<Executions> getExecutions(String productId, int limit);

    Observable<EarnConfiguration> getEarnConfiguration();

    Observable<Settings> getSettings();

    Observable<Orders> getOrderHistory(DataPage page);

    Observable<OrderResponse> getDepositAddress(OrderRequest request);

    Observable<StringListValue> getPreferences();

    ApiCompletable verifyAccount(String token);

    ApiCompletable revokeToken(String token);

    Observable<FioAddressInfo> registerFioAddress(RegisterFioAddressRequest request);

    Observable<FioDeposit> requestFioDeposit(FioDepositRequest request);

    /**
     * Four positional strings; currency and currencyCode are separate arguments.
     */
    Observable<DepositInfo> getDepositInfo(String currency, String currencyCode, String network, String destTag);

    Observable<EarnProduct> subscribeEarn(String id);

    ApiCompletable updateBankAccount(String id, String name, String accountNumber);

    Observable<JsonElement> getRawProfile(RegistrationRequest request);

    Observable<EarnProduct> unsubscribeEarn(String id);

    /**
     * userId is an int here but a String in uploadSurveyData.
     */
    Observable<NationalityResponse> updateUserNationality(int userId, UserProfileData data);

    Observable<UserInfo> uploadSurveyData(String userId, UserProfileData data);

    Observable<AddressInfo> getBankDetails(String id);

    /**
     * The id is a long and the status is free text.
     */
    ApiCompletable updateWithdrawStatus(long id, String status);

    Observable<WithdrawResult> withdrawCryptoWithAuthenCode(CryptoWithdrawRequest request);

    Observable<WithdrawResult> withdrawWithAuthenCode(WithdrawRequest request);

    Observable<BankAccount> getOrderQuote(BankInfo info);

    /**
     * marketplace is passed as a boolean alongside the market string.
     */
    Observable<List<TradeFee>> getFeeSchedule(boolean marketplace, String market);

    Observable<ProductList> getProducts();
}
