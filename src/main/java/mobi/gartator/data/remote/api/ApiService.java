/*
 * Declares the app's REST calls as a Retrofit interface, so each method becomes one HTTP request
 * whose verb, path, headers, query and body come from its annotations. Calls return an RxJava
 * Single when the reply body is parsed into a model, or a Completable when only success or failure
 * is reported and the body is dropped. Nothing is sent until a caller subscribes, and each
 * subscription issues a new request. Several methods share one endpoint and differ only in the
 * body type they send or the type they parse the reply into, so the Java signature, not the path,
 * decides what is sent and how the reply is read.
 */
package mobi.gartator.data.remote.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import mobi.gartator.data.models.affiliate.AffiliationDataResponse;
import mobi.gartator.data.models.commission.CommissionDataResponse;
import mobi.gartator.data.models.execution.Executions;
import mobi.gartator.data.models.fund.FundData;
import mobi.gartator.data.models.order.Orders;
import mobi.gartator.data.models.position.Positions;
import mobi.gartator.data.models.transaction.Transactions;
import mobi.gartator.data.models.user.LoginResponse;
import mobi.gartator.data.models.withdraw.WithdrawData;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import unnamed.CurrencyAddress;
import unnamed.OrderRequest;
import unnamed.GaVerifyResponse;
import unnamed.ObjectAmount;
import unnamed.OrderInfo;
import unnamed.OrderResponse;
import unnamed.GaActivationResponse;
import unnamed.CountryList;
import unnamed.FioPaymentRequest;
import unnamed.ParcelableItem;
import unnamed.Currency;
import unnamed.PusherMessage;
import unnamed.MarketOrder;
import unnamed.DepositLimitResponse;
import unnamed.DepositAddressResponse;
import unnamed.CurrencyConfig;
import unnamed.TrailingStopOrderParcel;
import unnamed.WithdrawalInfo;
import unnamed.Affiliate;
import unnamed.FioAddressRequest;
import unnamed.UpdatePasswordResponse;
import unnamed.FiatWithdrawRequest;
import unnamed.TrailingStopOrder;
import unnamed.LeverageLimit;
import unnamed.ConvertRate;
import unnamed.PayloadResponse;
import unnamed.OrderBook;
import unnamed.ActionRequest;
import unnamed.UserHolder;
import unnamed.NationalityResponse;
import unnamed.FeeResponse;
import io.reactivex.Completable;
import io.reactivex.Single;
import unnamed.ResetPasswordResponse;
import unnamed.PrivacyPolicyItem;
import unnamed.SessionResponse;
import unnamed.EarnProduct;
import unnamed.Product;
import unnamed.AuthTokenBody;
import unnamed.Account;
import unnamed.EarnSubscribeSettings;
import unnamed.UserAttributeHolder;
import unnamed.AccountsResponse;
import unnamed.BankAccount;
import unnamed.UserInfo;
import unnamed.SettlementInfo;
import unnamed.CryptoAccount;
import unnamed.EquityResponse;
import unnamed.CryptoAddress;
import unnamed.Position;
import unnamed.SignUpRequest;
import unnamed.CryptoAddressResponse;
import unnamed.FundTransferRequest;
import unnamed.FundInfoResponse;
import unnamed.PriceLevelsConfig;
import unnamed.RegistrationRequest;
import unnamed.BankAccountsResponse;
import unnamed.TradeFee;
import unnamed.ModelListResponse;
import unnamed.CachedStatusResponse;
import unnamed.CryptoWithdrawalRequest;
import unnamed.FeeVolumeInfo;
import unnamed.IncomeProfile;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import unnamed.BankInfo;
import unnamed.LoanBidRequest;
import unnamed.OAuthResponse;
import unnamed.OAuthInformation;
import unnamed.OAuthRedirectResponse;
import unnamed.WithdrawResponse;

public interface ApiService {

    /**
     * The currency is fixed in the path literal, so these four accumulative calls differ only in
     * endpoint and in USD or BTC; a caller cannot ask for another currency through them.
     */
    @GET("users/accumulative_deposit?currency=USD")
    Single<DepositLimitResponse> getAccumulativeDepositFiat();

    @GET("users/accumulative_deposit?currency=BTC")
    Single<DepositLimitResponse> getAccumulativeDepositCrypto();

    @GET("users/accumulative_withdrawal?currency=USD")
    Single<WithdrawalInfo> getAccumulativeWithdrawFiat();

    @GET("users/accumulative_withdrawal?currency=BTC")
    Single<WithdrawalInfo> getAccumulativeWithdrawCrypto();

    @GET("currencies/funding")
    Single<Currency[]> getCurrencies();

    /**
     * Hits the same endpoint as getAccountInformationWithFundingCurrency but returns the raw
     * JsonObject instead of an Account, leaving field access to the caller.
     */
    @GET("accounts/{currency}")
    Single<JsonObject> getAccountInformationWithRawData(@Path("currency") String id);

    /**
     * An int header is sent as its decimal text, so version 42 goes out as
     * x-gartator-client-version: 42.
     */
    @GET("accounts")
    Single<AccountsResponse> getAccounts(@Header("x-gartator-client-version") int version);

    @GET
    Single<PayloadResponse> getQexCurrencies(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Single<SessionResponse> getQexSession(@Url String url, @QueryMap Map<String, Object> params);

    @POST
    Single<OrderResponse> createQuickExchange(@Url String url, @Body OrderRequest request);

    /**
     * Both overloads hit currencies; an empty map produces the same request as the no-argument
     * overload below.
     */
    @GET("currencies")
    Single<Currency[]> getCurrencyList(@QueryMap Map<String, Object> map);

    @GET("currencies")
    Single<Currency[]> getCurrencyList();

    /**
     * The vendor id is an int here and in the other sign-in calls but a String in the two-factor
     * calls; either way the header carries the same text for the same number.
     */
    @PUT("users/password")
    Completable resetPassword(@Header("X-Gartator-Vendor-ID") int vendorId, @Body ResetPasswordResponse userHolder);

    /**
     * The identifier is percent-encoded into a single path segment; a null value makes Retrofit
     * throw instead of sending.
     */
    @GET("users/{identifier}/auth_code")
    Single<JsonElement> requestTokenWithUserIdentifier(@Path("identifier") String userId);

    /**
     * validate and sign_in both send a UserHolder body and parse the reply into LoginResponse;
     * they differ only in endpoint.
     */
    @POST("users/validate")
    Single<LoginResponse> login(@Header("X-Gartator-Vendor-ID") int vendorId, @Body UserHolder userHolder);

    @POST("users/sign_in")
    Single<LoginResponse> loginWithCode(@Header("X-Gartator-Vendor-ID") int vendorId, @Body UserHolder userHolder);

    @GET("users/source_infos")
    Single<IncomeProfile> getSurveyQuestionnaireData();

    @GET("affiliate")
    Single<Affiliate> getAffiliate();

    /**
     * A leading slash resolves against the host root and drops any path segments of the base URL,
     * while slash-less paths such as fund_infos are appended to the base path; the two only agree
     * when the base URL has no path.
     */
    @GET("/affiliations")
    Single<AffiliationDataResponse> getAffiliationList(@QueryMap Map<String, String> params);

    @GET("/commissions")
    Single<CommissionDataResponse> getCommissionList(@QueryMap Map<String, String> params);

    @GET("fund_infos")
    Single<FundData> getFundList(@QueryMap Map<String, String> params);

    @GET("bank_accounts")
    Single<BankAccountsResponse> getListBankAccounts();

    /**
     * with_rate=true is part of the literal; the perpetual variant adds perpetual=1, and the
     * quoted-currency variant sends only the caller's parameters, without with_rate.
     */
    @GET("products?with_rate=true")
    Single<List<Product>> getListProduct();

    @GET("products")
    Single<List<Product>> getListProductByQuotedCurrency(@QueryMap Map<String, String> params);

    @GET("products?with_rate=true&perpetual=1")
    Single<List<Product>> getListPerpetualProduct();

    /**
     * The map is written as the request body by the configured converter, so its keys are the
     * field names the server receives.
     */
    @POST("fio_address/get_pub_address")
    Single<DepositAddressResponse> getFioPublicAddress(@Body Map<String, String> params);

    @GET("/fio_address")
    Single<CurrencyAddress> getFioAddressInfo();

    @POST("/fio_address")
    Single<CurrencyAddress> registerFioAddress(@Body FioAddressRequest address);

    @POST("/fio_address/request_funding")
    Single<PusherMessage> requestFioDeposit(@Body FioPaymentRequest params);

    @POST("/fio_address/add_pub_address")
    Completable linkFioAddressWithCurrencies(@Body CurrencyConfig currencies);

    @GET("rates/convert")
    Single<ConvertRate> getConvertRate(@QueryMap Map<String, Object> params);


    @POST("fees/estimate")
    Single<FeeResponse> getFeesEstimate(@Body ActionRequest request);

    @GET("fees/tiers")
    Single<ModelListResponse> getFeesTiers();

    /**
     * Here the vendor id is a String, unlike the int used by the sign-in calls; for the same
     * number both produce the same header text.
     */
    @POST("ga")
    Single<GaActivationResponse> getGAActivationCode(@Header("X-Gartator-Vendor-ID") String vendorId);

    @GET("ga/verify")
    Single<GaVerifyResponse> enableGA(@Header("X-Gartator-Vendor-ID") String vendorId,
                                          @Query("auth_code") String code);

    @PUT("ga/disable")
    Single<JsonElement> disableTfa(@Body Map<String, String> params);

    @GET("countries.json")
    Single<CountryList> getCountries();

    @POST("users/check_status")
    Single<UserInfo> getUserInformationWithIdentifier();

    @POST("users.json")
    Single<JsonElement> signupIndividual(@Header("X-Gartator-Vendor-ID") int vendorId, @Body RegistrationRequest registrationRequest);

    /**
     * Values are Object so the label can be any type the converter can serialize; a null id makes
     * Retrofit throw.
     */
    @PUT("/crypto_withdrawal_addresses/{id}")
    Single<CryptoAddress> updateAddressLabel(@Path("id") String addressId, @Body Map<String, Object> newLabel);

    @GET("ir_ladders/{currency}")
    Single<OrderBook> getIrLadders(@Path("currency") String currency);

    @POST("crypto_withdrawal_addresses/{id}/verify")
    Completable verifyCryptoAddress(@Path("id") String addressId, @Body Map<String, String> pin);

    /**
     * Four methods POST to orders with different body types; the server sees only the serialized
     * body, so which method is called decides the order shape sent.
     */
    @POST("orders")
    Single<OrderInfo> createStopOrder(@Body TrailingStopOrderParcel order);

    @POST("orders")
    Single<OrderInfo> createTrailingStopOrder(@Body TrailingStopOrder order);

    @PUT("users/term_version")
    Completable setLatestTermVersion(@Body Map<String, String> os_version);

    /**
     * all=true is fixed in the literal; getPrivacyPolicy below calls the same path without it.
     */
    @GET("privacy_policies?all=true")
    Single<List<PrivacyPolicyItem>> getAllPrivacyPolicy();

    @GET("privacy_policies")
    Single<List<PrivacyPolicyItem>> getPrivacyPolicy();

    /**
     * Declared as Object, so the reply comes back untyped and callers must check its runtime type
     * before use.
     */
    @GET("trading_accounts/{pair_code}")
    Single<Object> getTradingAccount(@Path("pair_code") String pair_code);

    /**
     * Two overloads: this one calls a fixed path with query parameters and returns raw JSON, the
     * next fetches a caller-supplied URL and parses it into EquityResponse.
     */
    @GET("trader_performance/portfolio")
    Single<JsonElement> getEquityData(@QueryMap Map<String, String> params);

    @GET
    Single<EquityResponse> getEquityData(@Url String url);

    /**
     * Both this call and uploadSurveyData PUT a UserAttributeHolder to users/{...}; this one takes
     * an int id and parses NationalityResponse, the other a String id and parses UserInfo.
     */
    @PUT("users/{id}")
    Single<NationalityResponse> updateUserNationality(@Path("id") int id, @Body UserAttributeHolder nation);

    @PUT("users/{account_id}")
    Single<UserInfo> uploadSurveyData(@Path("account_id") String accountId, @Body UserAttributeHolder data);

    /**
     * Each vararg element becomes its own repeated fee_type[] parameter, so passing "trade_fee"
     * alone sends one such parameter; null elements are skipped and no arguments sends none.
     */
    @GET("user/fees")
    Single<List<TradeFee>> getUserTradeFees(@Query("fee_type[]") String... feeType);

    /**
     * Map values are Object and are turned into query text by Retrofit's string conversion.
     */
    @GET("user/fees")
    Single<List<TradeFee>> getUserTradeFees(@QueryMap Map<String, Object> map);

    @GET("fees?fee_type=trade_fee")
    Single<List<TradeFee>> getTradeFees();

    /**
     * Completable, so whatever the server returns on account creation is discarded.
     */
    @POST("accounts")
    Completable addAccount(@Body Map<String, String> address);

    @PUT("users/configure_fee_currency")
    Single<UserInfo> setQashAsFeeCurrency(@Body Map<String, Object> params);

    /**
     * Fiat and crypto withdrawals use separate endpoints but share WithdrawResponse; their list
     * calls both parse into WithdrawData and their cancel calls return nothing.
     */
    @POST("withdrawals")
    Single<WithdrawResponse> withdrawWithAuthenCode(@Body FiatWithdrawRequest params);

    @POST("crypto_withdrawal_addresses")
    Single<CryptoAddress> createCryptoAddress(@Body Map<String, String> params);

    @POST("crypto_withdrawals")
    Single<WithdrawResponse> withdrawCryptoWithAuthenCode(@Body CryptoWithdrawalRequest params);

    /**
     * The reply fills WithdrawData, so paging fields come from BasePaginationResponse and the rows
     * from its models list.
     */
    @GET("crypto_withdrawals")
    Single<WithdrawData> getCryptoWithdrawalList(@QueryMap Map<String, String> params);

    /**
     * PUT with only a path parameter sends an empty body; a Completable reports only whether the
     * cancel succeeded.
     */
    @PUT("crypto_withdrawals/{withdraw_id}/cancel")
    Completable cancelCryptoWithdraw(@Path("withdraw_id") String withdrawId);

    @PUT("withdrawals/{withdraw_id}/cancel")
    Completable cancelFiatWithdraw(@Path("withdraw_id") String withId);


    @POST("orders")
    Single<OrderInfo> createMarketOrder(@Body MarketOrder marketOrderRequest);

    @POST("orders")
    Single<OrderInfo> createLimitOrder(@Body ParcelableItem limitOrderRequest);

    @GET("withdrawals")
    Single<WithdrawData> getFiatWithdrawalList(@QueryMap Map<String, String> params);

    /**
     * Leading-slash path, so it resolves against the host root rather than the base URL's path.
     */
    @GET("/crypto_accounts/{account_id}")
    Single<CryptoAccount> getCryptoAccount(@Path("account_id") String id);

    /**
     * POST carrying only the path parameter sends an empty body and parses the returned
     * CryptoAccount.
     */
    @POST("/crypto_accounts/{account_id}/init_address")
    Single<CryptoAccount> initCryptoAddress(@Path("account_id") String accountId);

    @GET("crypto_withdrawal_addresses")
    Single<CryptoAddressResponse> getCryptoAddressList();

    @DELETE("crypto_withdrawal_addresses/{id}")
    Completable deleteCryptoAddress(@Path("id") String id);

    @DELETE("bank_accounts/{id}")
    Completable deleteBank(@Path("id") String id);

    @Multipart
    @PUT("bank_accounts/{id}")
    Single<BankAccount> editBankAccount(@Part MultipartBody.Part body,
                                            @Part("bank_account[acc_name]") RequestBody acc_name,
                                            @Part("bank_account[bank]") RequestBody bank,
                                            @Part("bank_account[bank_branch]") RequestBody branch,
                                            @Part("bank_account[acc_number]") RequestBody acc_number,
                                            @Part("bank_account[address]") RequestBody address,
                                            @Part("bank_account[swift]") RequestBody swift,
                                            @Part("bank_account[joint_acc_name]") RequestBody joint_acc_name,
                                            @Part MultipartBody.Part joint_body,
                                            @Part MultipartBody.Part residency_proof,
                                            @Part("bank_account[joint_address]") RequestBody joint_address,
                                            @Part("bank_account[joint_country]") RequestBody joint_country,
                                            @Part("bank_account[joint_city]") RequestBody joint_city,
                                            @Path("id") String id,
                                            @Part("bank_account[reason_new_or_amendment]") RequestBody reason_new_or_amendment
    );


    @POST("accounts/set_device_token")
    Completable updateDeviceToken(@Body AuthTokenBody body);

    /**
     * Not-joint creation sends the six account fields plus one file; the joint variant below adds
     * a joint_account flag, the joint holder's fields, a second file and a residency proof, so
     * picking the method picks which fields are sent.
     */
    @Multipart
    @POST("bank_accounts")
    Single<BankAccount> createBankAccountNotJoint(@Part MultipartBody.Part body,
                                                      @Part("bank_account[acc_name]") RequestBody acc_name,
                                                      @Part("bank_account[bank]") RequestBody bank,
                                                      @Part("bank_account[bank_branch]") RequestBody branch,
                                                      @Part("bank_account[acc_number]") RequestBody acc_number,
                                                      @Part("bank_account[swift]") RequestBody swift,
                                                      @Part("bank_account[address]") RequestBody address);

    @Multipart
    @POST("bank_accounts")
    Single<BankAccount> createBankAccountJoint(@Part MultipartBody.Part body,
                                                   @Part MultipartBody.Part joint_body,
                                                   @Part("bank_account[acc_name]") RequestBody acc_name,
                                                   @Part("bank_account[bank]") RequestBody bank,
                                                   @Part("bank_account[bank_branch]") RequestBody branch,
                                                   @Part("bank_account[acc_number]") RequestBody acc_number,
                                                   @Part("bank_account[swift]") RequestBody swift,
                                                   @Part("bank_account[joint_account]") RequestBody joint_account,
                                                   @Part("bank_account[joint_acc_name]") RequestBody joint_acc_name,
                                                   @Part("bank_account[address]") RequestBody address,
                                                   @Part("bank_account[joint_address]") RequestBody joint_address,
                                                   @Part("bank_account[joint_country]") RequestBody joint_country,
                                                   @Part("bank_account[joint_city]") RequestBody joint_city,
                                                   @Part MultipartBody.Part residency_proof);


    /**
     * Returns the updated OrderInfo rather than nothing, so the caller gets the order state after
     * cancelling.
     */
    @PUT("orders/{id}/cancel")
    Single<OrderInfo> cancelOrderWithIdentifier(@Path("id") String id);

    /**
     * A GET whose reply is discarded; the language choice travels only as query parameters.
     */
    @GET("users/select_language")
    Completable updateLanguage(@QueryMap Map<String, String> language);

    @GET("banks")
    Single<List<BankInfo>> getBankInfoByCurrency(@QueryMap Map<String, String> symbol);

    @POST("loan_bids")
    Completable createLoanBidWithCurrencyName(@Body LoanBidRequest loanBidRequest);

    /**
     * POST with its parameters in the query and an empty body.
     */
    @POST("loan_bids/close_all")
    Completable closeAllLoanBidsWithCurrencyName(@QueryMap Map<String, String> fundingCurrency);

    @POST("loan_bids/{identifier}/close")
    Completable closeLoanBidWithIdentifier(@Path("identifier") String id);

    /**
     * Same users/password path as resetPassword, but POST instead of PUT, and the reply is kept as
     * raw JSON.
     */
    @POST("users/password")
    Single<JsonElement> forgotPassword(@Header("X-Gartator-Vendor-ID") int vendorId, @Body ResetPasswordResponse hole);

    /**
     * This POST closes with a quantity in the body; the PUT to the same path further down closes
     * without one.
     */
    @POST("trades/{id}/close")
    Single<Position> closePositionWithQuantity(@Path("id") String id, @Body Map<String, String> quantityPosition);

    /**
     * The map becomes the JSON body; both this and the other trade updates return the Position
     * after the change.
     */
    @PUT("trades/{id}/adjust_margin")
    Single<Position> updateIsolatedMarginWithPositionIdentifier(@Path("id") String identifier, @Body Map<String, String> requestValue);

    @GET("transactions")
    Single<Transactions> getTransactionsWithCurrency(@QueryMap Map<String, String> currency);

    @GET("trades/{id}")
    Single<Position> getPositionWithIdentifier(@Path("id") String id);

    @GET("accounts/{currency}")
    Single<Account> getAccountInformationWithFundingCurrency(@Path("currency") String fundingCurrency);

    /**
     * Map values are Object and each is sent as its string form in the query.
     */
    @GET("executions")
    Single<Executions> getTradeFeed(@QueryMap Map<String, Object> productCode);

    @GET("orders")
    Single<Orders> getOrdersWithFundingCurrency(@QueryMap Map<String, String> fundingCurrency);

    @GET("orders/{id}")
    Single<OrderInfo> getOrderWithIdentifier(@Path("id") String id);

    @GET("trades")
    Single<Positions> getPositionWithFundingCurrency(@QueryMap Map<String, String> fundingCurrency);

    @GET("user/fee_tier")
    Single<FeeVolumeInfo> getUserFeeTier();

    @PUT("trades/{id}/claim")
    Single<Position> claimPositionWithIdentifier(@Path("id") String identifier);


    @PUT("trades/{id}/close")
    Single<Position> closePositionWithIdentifier(@Path("id") String identifier);

    /**
     * The map becomes a flat JSON object of string fields for the order update.
     */
    @PUT("orders/{identifier}")
    Single<OrderInfo> editOrder(@Path("identifier") String identifier,
                                    @Body Map<String, String> map);

    /**
     * The nested map becomes a nested JSON object: each outer key holds an inner object of string
     * fields.
     */
    @PUT("trades/{id}")
    Single<Position> updateStopLossProfitWithPositionIdentifier(@Path("id") String identifier,
                                                                    @Body Map<String, Map<String, String>> position);

    /**
     * Leading-slash path resolved from the host root; Object values let the body mix strings,
     * numbers and nested maps.
     */
    @PUT("/orders/{order_id}/update_tpsl")
    Single<OrderInfo> updateStopLossTakeProfit(@Path("order_id") String orderId,
                                                   @Body Map<String, Object> data);

    /**
     * Each DELETE clears one sub-resource of the trade and returns the updated Position.
     */
    @DELETE("trades/{id}/take_profit")
    Single<Position> clearPositionTakeProfitWithIdentifier(@Path("id") String identifier);

    @DELETE("trades/{id}/stop_loss")
    Single<Position> clearPositionStopLossWithIdentifier(@Path("id") String identifier);

    /**
     * The funding currency goes in the query while the extra options go in the body; the reply
     * lists every Position it affected.
     */
    @PUT("trades/close_all")
    Single<List<Position>> closeAllPositionWithFundingCurrency(@QueryMap Map<String, String> fundingCurrency, @Body Map<String, String> request);

    @GET("/vendor_configuration/perpetual_configurations")
    Single<SettlementInfo> getPerpetualConfiguration();

    /**
     * Approve and deny hit sibling paths with the same reference and parse the same
     * OAuthRedirectResponse.
     */
    @PUT("/oauth_requests/{oauth_ref}/approve")
    Single<OAuthRedirectResponse> approveOAuthRequest(@Path("oauth_ref") String oAuthRef);

    @PUT("/oauth_requests/{oauth_ref}/deny")
    Single<OAuthRedirectResponse> denyOAuthRequest(@Path("oauth_ref") String oAuthRef);

    @GET("/oauth_requests/{oauth_ref}")
    Single<OAuthResponse> getOAuthInformation(@Path("oauth_ref") String oAuthRef);

    @GET("/vendor_configuration/leverage_limitation")
    Single<List<LeverageLimit>> getLeverageLimitation(@QueryMap Map<String, String> fundingCurrency);

    /**
     * The caller supplies the full URL, which may point to another host, and the reply is parsed
     * into CachedStatusResponse.
     */
    @GET
    Single<CachedStatusResponse> getLiquidStatus(@Url String URL);

    /**
     * Three overloads send one, two or three unnamed file parts to the same endpoint, so a caller
     * uploads however many documents it has.
     */
    @Multipart
    @POST("users/upload_documents")
    Completable postUserDocuments(@Part MultipartBody.Part frontIdentification);

    @Multipart
    @POST("users/upload_documents")
    Completable postUserDocuments(@Part MultipartBody.Part frontIdentification,
                                     @Part MultipartBody.Part backIdentification);

    @Multipart
    @POST("users/upload_documents")
    Completable postUserDocuments(@Part MultipartBody.Part front, @Part MultipartBody.Part back, @Part MultipartBody.Part take);

    /**
     * Leading-slash path resolved from the host root; the reply is a list of ObjectAmount.
     */
    @GET("/accounts/{currency}/reserved_balance_details")
    Single<List<ObjectAmount>> getReservedBalances(@Path("currency") String fundingCurrency);


    /**
     * DELETE with its parameters in the query; the reply body is discarded.
     */
    @DELETE("users/sign_out")
    Completable signOut(@QueryMap Map<String, String> hole);

    /**
     * POST creates a record at fund_infos, while getFundList GETs the same path to list them.
     */
    @POST("fund_infos")
    Single<FundInfoResponse> createExpediteWithBankName(@Body FundTransferRequest fdRequest);

    @GET("products/{identifier}")
    Single<Product> getProductById(@Path("identifier") String productCode);

    @GET("earn/status")
    Single<EarnSubscribeSettings> getUserEarnStatus();

    @GET("earn/available")
    Single<List<EarnProduct>> getAvailableEarnAssets();

    @GET("earn")
    Single<List<EarnProduct>> getUserEarnSubscription();

    @PUT("users/{id}/update_password")
    Single<UpdatePasswordResponse> updatePassword(@Path("id") String id, @Body Map<String, String> params);

    @POST("/users/resend_confirmation_email")
    Completable resendConfirmEmail(@Body Map<String, String> map);

    /**
     * Subscribe is a PUT and unsubscribe a DELETE on the same earn/{id} path; subscribeEarnAll
     * targets earn/all with query parameters.
     */
    @PUT("earn/{id}")
    Single<EarnProduct> subscribeEarn(@Path("id") String id);

    @PUT("earn/all")
    Single<List<EarnProduct>> subscribeEarnAll(@QueryMap Map<String, Object> params);

    @DELETE("earn/{id}")
    Single<EarnProduct> unsubscribeEarn(@Path("id") String id);

    /**
     * A long path parameter is written as its decimal text, so 42 yields products/42/price_levels.
     */
    @GET("products/{identifier}/price_levels")
    Single<PriceLevelsConfig> getPriceLaddersWithProductIdentifier(@Path("identifier") long identifier);

    /**
     * The reply body is parsed into a single Boolean value.
     */
    @POST("users/stop_or_receive_report")
    Single<Boolean> setStopReceiveReport(@Body Map<String, Object> boo);
}
