/*
 * Maps each NetworkService request onto one or more ApiService calls, turning plain arguments into
 * JSON-style maps, request objects or multipart form parts. Most methods forward straight to
 * ApiService, but some change the reply on the way back through a mapper, a filter, a cast or a
 * zip of two calls. All methods share two fields: the Context supplies resource strings, the
 * vendor id and the stored user id, and apiService carries the requests. Some methods only call
 * other methods of this class, so the rules for building parameters in the target method hold for
 * them too. executeGetRequest is the only method that uses OkHttp directly instead of ApiService.
 */
package unnamed;

import io.reactivex.Completable;

import android.content.Context;

import com.google.gson.JsonElement;
import com.gartator.liquid.R;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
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
import mobi.gartator.data.remote.api.ApiService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiRepositoryImpl implements NetworkService {
    /**
     * Every image part is sent with IMAGE as its media type and every text field with MULTIPART;
     * the image parts all use PNG as their file name.
     */
    private static final String IMAGE = "image/*";
    private static final String PNG = "image.jpg";
    /**
     * IMAGE_TYPE, _1_BANK_STATEMENT and _2_BANK_STATEMENT are form-field names for the image
     * parts, so the server reads each image by these exact keys.
     */
    private static final String IMAGE_TYPE = "bank_account[bank_statement]";
    private static final String _1_BANK_STATEMENT = "bank_account[id_document]";
    private static final String _2_BANK_STATEMENT = "bank_account[proof_address]";
    private static final String MULTIPART = "multipart/form-data";
    /**
     * Every method except executeGetRequest reaches the network through this field, either
     * directly or through another method of this class.
     */
    public ApiService apiService;
    /**
     * Read for resource values (vendor id, API keys, hosts) and passed to AppUtils.getUserId, so
     * it must be set before any of those methods run.
     */
    public Context context;

    /**
     * Both arguments are stored without checks; a null context only fails when a method first
     * reads a resource from it.
     */
    public ApiRepositoryImpl(Context context, ApiService apiService) {
        this.apiService = apiService;
        this.context = context;
    }

    /**
     * Reads the integer resource on every call, with no caching. Its result is the first argument
     * of the login, sign-in, forgot-password, reset-password and signup requests.
     */
    public final int getPteVendorId() {
        return context.getResources().getInteger(R.integer.pte_vendor_id);
    }

    @Override
    public Single<LoginResponse> signIn(String userEmail, String loginPassword, String number) {
        // Nests the credentials under UserHolder.user. This is the same shape login builds, plus
        // the authCode field.
        UserHolder userHolder = new UserHolder();
        UserCredentials credentials = new UserCredentials();
        userHolder.user = credentials;
        credentials.email = userEmail;
        credentials.password = loginPassword;
        credentials.authCode = number;
        return apiService.loginWithCode(getPteVendorId(), userHolder);
    }

    @Override
    public Single<GaActivationResponse> getExchangeRates() {
        new HashMap<>();
        // The stored user id is turned into a string with String.valueOf and goes to
        // getGAActivationCode as its only argument.
        return apiService.getGAActivationCode(String.valueOf(AppUtils.getUserId(context)));
    }

    @Override
    public Single<GaVerifyResponse> getBankDetails(String authCode) {
        new HashMap<>().put("auth_code", authCode);
        // The user id and the auth code are passed as separate arguments to enableGA.
        return apiService.enableGA(String.valueOf(AppUtils.getUserId(context)), authCode);
    }

    @Override
    public Single<AccountsResponse> getPortfolio() {
        // Always passes the fixed argument 2. getPortfolioByRequest and updatePreferences both
        // build on this call, so changing it changes them too.
        return apiService.getAccounts(2);
    }

    @Override
    public Completable verifyAccount(String currency) {
        HashMap<String, String> signBuilder = new HashMap<>();
        signBuilder.put("currency", currency);
        return apiService.addAccount(signBuilder);
    }

    @Override
    public Single<JsonElement> fetchRawData(String email, String authCode) {
        // The ResetPasswordResponse object is used here as the request wrapper. This method sets
        // only email and authCode on the model, while sendVerificationCode fills the token and
        // password fields of the same types instead.
        ResetPasswordResponse resetRequest = new ResetPasswordResponse();
        ResetPasswordModel resetModel = new ResetPasswordModel();
        resetModel.email = email;
        resetModel.authCode = authCode;
        resetRequest.resetPasswordModel = resetModel;
        return apiService.forgotPassword(getPteVendorId(), resetRequest);
    }

    @Override
    public Single<BankAccount> getOrderQuote(BankInfo bankInfo) {
        // Wraps the bank statement as the single image part, under the IMAGE_TYPE field name with
        // PNG as its file name.
        MultipartBody.Part bankStatementPart = MultipartBody.Part.createFormData(IMAGE_TYPE, PNG, RequestBody.create(MediaType.parse(IMAGE), bankInfo.bankStatement));
        // The arguments are positional and must follow the parameter order of
        // createBankAccountNotJoint; swapping two RequestBody arguments still compiles but sends
        // the values under the wrong fields.
        return apiService.createBankAccountNotJoint(bankStatementPart,
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.accountHolder),
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.bankNameOfficial),
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.bankBranch),
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.accountNumber),
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.swift),
                RequestBody.create(MediaType.parse(MULTIPART), "."));
    }

    @Override
    public Single<BankAccount> getOrderSummary(BankInfo bankInfo) {
        // Joint variant: adds the id document image, isJointAccount as text through String.valueOf
        // (true becomes "true") and idHolderName, on top of the fields the non-joint request
        // sends.
        return apiService.createBankAccountJoint(
                MultipartBody.Part.createFormData(IMAGE_TYPE, PNG, RequestBody.create(MediaType.parse(IMAGE), bankInfo.bankStatement)),
                MultipartBody.Part.createFormData(_1_BANK_STATEMENT, PNG, RequestBody.create(MediaType.parse(IMAGE), bankInfo.idDocument)),
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.accountHolder),
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.bankNameOfficial),
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.bankBranch),
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.accountNumber),
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.swift),
                RequestBody.create(MediaType.parse(MULTIPART), String.valueOf(bankInfo.isJointAccount)),
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.idHolderName),
                RequestBody.create(MediaType.parse(MULTIPART), "."),
                RequestBody.create(MediaType.parse(MULTIPART), "."),
                RequestBody.create(MediaType.parse(MULTIPART), "."),
                RequestBody.create(MediaType.parse(MULTIPART), "."),
                MultipartBody.Part.createFormData(_2_BANK_STATEMENT, PNG, RequestBody.create(MediaType.parse(IMAGE), bankInfo.idDocument)));
    }

    @Override
    public Single<BankAccount> editBankAccount(String accountId, BankInfo bankInfo) {
        // Each optional part starts as null and stays null when its source is missing, so the edit
        // call gets nulls in those positions. The text fields built inline are always created.
        MultipartBody.Part bankStatementPart = null;
        if (bankInfo.bankStatement != null) {
            bankStatementPart = MultipartBody.Part.createFormData(IMAGE_TYPE, PNG, RequestBody.create(MediaType.parse(IMAGE), bankInfo.bankStatement));
        }

        RequestBody idHolderNameBody = null;
        // idHolderName is sent only when FormatUtils.isEmpty rejects it.
        if (!FormatUtils.isEmpty(bankInfo.idHolderName)) {
            idHolderNameBody = RequestBody.create(MediaType.parse(MULTIPART), bankInfo.idHolderName);
        }

        // The id document part is built only when bankInfo.idDocument is non-null.
        MultipartBody.Part idDocumentPart = null;
        if (bankInfo.idDocument != null) {
            idDocumentPart = MultipartBody.Part.createFormData(_1_BANK_STATEMENT, PNG, RequestBody.create(MediaType.parse(IMAGE), bankInfo.idDocument));
        }

        MultipartBody.Part proofAddressPart = null;
        if (bankInfo.idDocument != null) {
            proofAddressPart = MultipartBody.Part.createFormData(_2_BANK_STATEMENT, PNG, RequestBody.create(MediaType.parse(IMAGE), bankInfo.idDocument));
        }

        // accountId is passed as a plain String, not a RequestBody, between the form fields and
        // the reason, so it is not one of the multipart text fields built here.
        return apiService.editBankAccount(bankStatementPart,
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.accountHolder),
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.bankNameOfficial),
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.bankBranch),
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.accountNumber),
                RequestBody.create(MediaType.parse(MULTIPART), "."),
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.swift),

                idHolderNameBody,
                idDocumentPart,
                proofAddressPart,
                RequestBody.create(MediaType.parse(MULTIPART), "."),
                RequestBody.create(MediaType.parse(MULTIPART), "."),
                RequestBody.create(MediaType.parse(MULTIPART), "."),

                accountId,
                RequestBody.create(MediaType.parse(MULTIPART), bankInfo.reason));
    }

    @Override
    public Single<UserInfo> getSurveyStatus() {
        // Returns the result of the no-argument user information call unchanged.
        return apiService.getUserInformationWithIdentifier();
    }

    @Override
    public Single<AccountsResponse> getPortfolioByRequest(StringListValue currencyList) {
        // Fetches the accounts through getPortfolio, then changes the reply with an AccountsFilter
        // built from currencyList.
        return getPortfolio().map(new AccountsFilter(currencyList));
    }

    @Override
    public Completable changePassword(MultipartBody.Part firstDocument, MultipartBody.Part secondDocument) {
        // Forwards two parts the caller has already built; resetPassword below uses the
        // single-part overload of the same call.
        return apiService.postUserDocuments(firstDocument, secondDocument);
    }

    @Override
    public Completable resetPassword(MultipartBody.Part document) {
        return apiService.postUserDocuments(document);
    }

    @Override
    public Single<CountryList> getCountries() {
        // The CountryListMapper gets this repository, so the mapping step may call back into it.
        return apiService.getCountries().map(new CountryListMapper(this));
    }

    @Override
    public Completable linkFioAddressWithCurrencies(CurrencyConfig currencyConfig) {
        return apiService.linkFioAddressWithCurrencies(currencyConfig);
    }

    @Override
    public Completable setNotificationEnabled(boolean e) {
        HashMap<String, String> signBuilder = new HashMap<>();
        // With e true the map carries clear_all_tokens set to "true"; with e false an empty map
        // goes to signOut.
        if (e) {
            signBuilder.put("clear_all_tokens", "true");
        }

        return apiService.signOut(signBuilder);
    }

    @Override
    public Single<JsonElement> fetchConfigJson(String password, String code) {
        // Sends the auth code and password together in one map to disableTfa; the raw JsonElement
        // reply is returned without mapping.
        HashMap<String, String> myDataQV4Builder = new HashMap<>();
        myDataQV4Builder.put("auth_code", code);
        myDataQV4Builder.put("password", password);
        return apiService.disableTfa(myDataQV4Builder);
    }

    @Override
    public Single<Product> getProduct(String key) {
        return apiService.getProductById(key);
    }

    @Override
    public Completable markNotificationRead(int version) {
        HashMap<String, String> signBuilder = new HashMap<>();
        // The version is sent as text, so 3 becomes "3" under term_version.
        signBuilder.put("term_version", String.valueOf(version));
        return apiService.setLatestTermVersion(signBuilder);
    }

    @Override
    public Single<CryptoAddress> getBankAccountsFiltered(String address, String currency, String authCode, String label, String memoType, String memoValue) {
        HashMap<String, String> signBuilder = new HashMap<>();
        // address, currency and auth_code are always sent, even when null. label is added only
        // when FormatUtils.isEmpty does not reject it.
        signBuilder.put("address", address);
        signBuilder.put("currency", currency);
        signBuilder.put("auth_code", authCode);
        if (!FormatUtils.isEmpty(label)) {
            signBuilder.put("label", label);
        }

        // The memo fields travel as a pair: both must pass FormatUtils.isEmpty, or neither is
        // sent. For example, a memoType with an empty memoValue sends no memo keys at all.
        if (!FormatUtils.isEmpty(memoType) && !FormatUtils.isEmpty(memoValue)) {
            signBuilder.put("memo_type", memoType);
            signBuilder.put("memo_value", memoValue);
        }

        return apiService.createCryptoAddress(signBuilder);
    }

    @Override
    public Single<CryptoAddress> getBankAccounts(String addressId, String label) {
        // Uses an Object-valued map holding only label, which HashMap stores even when it is null;
        // addressId goes as a separate argument.
        HashMap<String, Object> myDataEBuilder = new HashMap<>();
        myDataEBuilder.put("label", label);
        return apiService.updateAddressLabel(addressId, myDataEBuilder);
    }

    @Override
    public Single<BankInformation> getNotificationList(String currency) {
        HashMap<String, String> signBuilder = new HashMap<>();
        signBuilder.put("currency", currency);
        // The reply is passed through BankInformationMapper.INSTANCE before it reaches the caller.
        return apiService.getBankInfoByCurrency(signBuilder).map(BankInformationMapper.INSTANCE);
    }

    @Override
    public Single<OAuthResponse> getOAuthInformation(String clientId) {
        return apiService.getOAuthInformation(clientId);
    }

    @Override
    public Single<NationalityResponse> updateUserNationality(int nationalityId, UserAttributeHolder userAttributeHolder) {
        return apiService.updateUserNationality(nationalityId, userAttributeHolder);
    }

    @Override
    public Single<PriceLevelsConfig> getDetailById(int id) {
        return apiService.getPriceLaddersWithProductIdentifier(id);
    }

    @Override
    public Single<PayloadResponse> getUserLimits() {
        // A raw HashMap carrying only the api_key taken from a string resource.
        HashMap myDataPBuilder = new HashMap<>();
        myDataPBuilder.put("api_key", context.getString(R.string.qex_card_api_key));
        // The URL is the host resource with the path appended directly, so the host must end in
        // "/". A host "h/" gives "h/settlement/currencies", while "h" would give
        // "hsettlement/currencies".
        return apiService.getQexCurrencies(context.getString(R.string.qex_card_api_host) + "settlement/currencies", myDataPBuilder);
    }

    @Override
    public Single<FundInfoResponse> createExpediteWithBankName(FundTransferRequest fundTransferRequest) {
        return apiService.createExpediteWithBankName(fundTransferRequest);
    }

    @Override
    public Single<ModelListResponse> getFeesTiers() {
        return apiService.getFeesTiers();
    }

    @Override
    public Single<EquityResponse> getReportData(EquityCardRequest requestData) {
        // The positional specifiers %1$s to %5$s fill the query in order. direction is always
        // "from", and timestamp and intervalValue go through String.valueOf, so a timestamp of
        // 1000 becomes "1000".
        return apiService.getEquityData(String.format("https://performance-test.example/api/v1/trader_performance/portfolio?direction=%1$s&timestamp=%2$s&interval_value=%3$s&interval_type=%4$s&display_currency=%5$s",
                "from", String.valueOf(requestData.timestamp), String.valueOf(requestData.intervalValue), requestData.intervalType, requestData.displayCurrency));
    }

    @Override
    public Single<WithdrawData> getWithdrawSummary(SearchRequest searchRequest) {
        // currency, page and limit are always sent, with page numbers and limits turned into text;
        // state is added only when it is non-null. This goes to the crypto withdrawal list.
        HashMap<String, String> myDataQV4Builder = new HashMap<>();
        myDataQV4Builder.put("currency", searchRequest.currency);
        myDataQV4Builder.put("page", String.valueOf(searchRequest.pageNumber));
        myDataQV4Builder.put("limit", String.valueOf(searchRequest.itemInPage));
        if (searchRequest.state != null) {
            myDataQV4Builder.put("state", searchRequest.state);
        }
        return apiService.getCryptoWithdrawalList(myDataQV4Builder);
    }

    @Override
    public Single<OAuthRedirectResponse> denyOAuthRequest(String requestId) {
        return apiService.denyOAuthRequest(requestId);
    }

    @Override
    public Single<DepositAddressResponse> getDepositStatus(String fioAddress, String currency) {
        HashMap<String, String> signBuilder = new HashMap<>();
        signBuilder.put("fio_address", fioAddress);
        signBuilder.put("currency", currency);
        return apiService.getFioPublicAddress(signBuilder);
    }

    @Override
    public Single<PusherMessage> requestFioDeposit(FioPaymentRequest fioPaymentRequest) {
        return apiService.requestFioDeposit(fioPaymentRequest);
    }

    @Override
    public Single<WithdrawData> getWithdrawDetails(SearchRequest searchRequest) {
        // The same keys and null rule as getWithdrawSummary, but the map goes to the fiat
        // withdrawal list.
        HashMap<String, String> myDataQV4Builder = new HashMap<>();
        myDataQV4Builder.put("page", String.valueOf(searchRequest.pageNumber));
        myDataQV4Builder.put("limit", String.valueOf(searchRequest.itemInPage));
        myDataQV4Builder.put("currency", searchRequest.currency);
        if (searchRequest.state != null) {
            myDataQV4Builder.put("state", searchRequest.state);
        }
        return apiService.getFiatWithdrawalList(myDataQV4Builder);
    }

    @Override
    public Single<Orders> getOrdersSnapshot(DataPage dataPage) {
        // Sends the currency pair and a fixed trading_type of "cfd" with no page or limit, plus
        // status only when the DataPage reports a status.
        HashMap<String, String> myDataQV4Builder = new HashMap<>();
        myDataQV4Builder.put("currency_pair_code", dataPage.currencyPairCode);
        myDataQV4Builder.put("trading_type", "cfd");
        if (!dataPage.isStatusEmpty()) {
            myDataQV4Builder.put("status", dataPage.getStatus());
        }
        return apiService.getOrdersWithFundingCurrency(myDataQV4Builder);
    }

    @Override
    public Single<OrderResponse> getDepositAddress(OrderRequest orderRequest) {
        // The RFQ URL is a host string resource with "rfq/trade_on_quote" appended, so that host
        // also needs a trailing "/".
        return apiService.createQuickExchange(context.getString(R.string.qex_api_host) + "rfq/trade_on_quote", orderRequest);
    }

    @Override
    public Single<CurrencyAddress> getFioAddressInfo() {
        return apiService.getFioAddressInfo();
    }

    @Override
    public Completable cancelFiatWithdraw(String withdrawalId) {
        return apiService.cancelFiatWithdraw(withdrawalId);
    }

    @Override
    public Single<Executions> getExecutions(String productId, int limit) {
        // limit is boxed as an Integer in an Object-valued map, so it is not turned into text here
        // as the String maps are.
        HashMap<String, Object> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("limit", limit);
        return apiService.getTradeFeed(params);
    }

    @Override
    public Completable cancelCryptoWithdraw(String addressId) {
        return apiService.cancelCryptoWithdraw(addressId);
    }

    @Override
    public Single<StringListValue> getFundingCurrencies() {
        // Maps the currency list through FundingCurrenciesMapper.INSTANCE; getPreferences returns
        // this same result.
        return apiService.getCurrencies().map(FundingCurrenciesMapper.INSTANCE);
    }

    @Override
    public Completable updateWithdrawStatus(long id, String confirmationToken) {
        HashMap<String, String> signBuilder = new HashMap<>();
        signBuilder.put("confirmation_token", confirmationToken);
        // The numeric id becomes a path string (42 becomes "42"), and the confirmation token goes
        // in the map.
        return apiService.verifyCryptoAddress(String.valueOf(id), signBuilder);
    }

    @Override
    public Single<WithdrawInfo> getCryptoAccount(String id) {
        // RxJava cast makes the Single fail with a ClassCastException when the reply is not a
        // WithdrawInfo; it does not convert the object.
        return apiService.getCryptoAccount(id).cast(WithdrawInfo.class);
    }

    @Override
    public Single<WithdrawResponse> withdrawWithAuthenCode(FiatWithdrawRequest withdrawRequest) {
        return apiService.withdrawWithAuthenCode(withdrawRequest);
    }

    @Override
    public Single<List<TradeFee>> getUserTradeFees(String... productCodes) {
        // The varargs array is forwarded as given, and each reply goes through a ConditionFilter
        // that holds this repository.
        return apiService.getUserTradeFees(productCodes)
                .map(new ConditionFilter(this));
    }

    @Override
    public Single<SessionResponse> getBalanceSummary() {
        // Same api_key map as getUserLimits; the URL is the same card host plus "session".
        HashMap myDataPBuilder = new HashMap<>();
        myDataPBuilder.put("api_key", context.getString(R.string.qex_card_api_key));
        return apiService.getQexSession(context.getString(R.string.qex_card_api_host) + "session", myDataPBuilder);
    }

    @Override
    public Single<IncomeProfile> getKycStatus() {
        return apiService.getSurveyQuestionnaireData();
    }

    @Override
    public Single<Position> getTrade(String positionId, String quantity) {
        HashMap<String, String> signBuilder = new HashMap<>();
        // quantity is sent as given under closed_quantity, with no parsing or check here.
        signBuilder.put("closed_quantity", quantity);
        return apiService.closePositionWithQuantity(positionId, signBuilder);
    }

    @Override
    public Single<UpdatePasswordResponse> updatePassword(String userId, String oldPassword, String password, String passwordConfirmation) {
        // userId goes as its own argument; the old password, new password and confirmation are
        // sent as three separate map entries.
        HashMap<String, String> signBuilder = new HashMap<>();
        signBuilder.put("old_password", oldPassword);
        signBuilder.put("password", password);
        signBuilder.put("password_confirmation", passwordConfirmation);
        return apiService.updatePassword(userId, signBuilder);
    }

    @Override
    public Single<Orders> getOrdersByQuery(DataPage dataPage) {
        // Pages through orders with page and limit only; unlike getOrdersFiltered it sends no
        // currency pair, and unlike getOrdersPage no trading type.
        HashMap<String, String> myDataQV4Builder = new HashMap<>();
        myDataQV4Builder.put("page", String.valueOf(dataPage.pageNumber));
        myDataQV4Builder.put("limit", String.valueOf(dataPage.itemInPage));
        if (!dataPage.isStatusEmpty()) {
            myDataQV4Builder.put("status", dataPage.getStatus());
        }
        return apiService.getOrdersWithFundingCurrency(myDataQV4Builder);
    }

    @Override
    public Single<OrderInfo> createTrailingStopOrder(TrailingStopOrder order) {
        return apiService.createTrailingStopOrder(order);
    }

    @Override
    public Single<WithdrawResponse> withdrawCryptoWithAuthenCode(CryptoWithdrawalRequest withdrawRequest) {
        return apiService.withdrawCryptoWithAuthenCode(withdrawRequest);
    }

    @Override
    public Single<OrderBook> getIrLadders(String productCode) {
        return apiService.getIrLadders(productCode);
    }

    @Override
    public Single<Positions> getOpenPositions(PositionFilter positionFilter) {
        HashMap<String, String> myDataQV4Builder = new HashMap<>();
        myDataQV4Builder.put("funding_currency", positionFilter.filterKey);
        // The filter holds the funding currency (filterKey), page (type, grown as more loads) and
        // limit (count); product_id comes from description. getStatusFilter() must not return null because
        // equals is called on it, and an empty status is left out.
        myDataQV4Builder.put("page", String.valueOf(positionFilter.type));
        myDataQV4Builder.put("limit", String.valueOf(positionFilter.count));
        if (positionFilter.description != null) {
            myDataQV4Builder.put("product_id", positionFilter.description);
        }
        if (!positionFilter.getStatusFilter().equals("")) {
            myDataQV4Builder.put("status", positionFilter.getStatusFilter());
        }
        return apiService.getPositionWithFundingCurrency(myDataQV4Builder);
    }

    @Override
    public Single<SettlementInfo> getPerpetualConfiguration() {
        // Returns the settlement configuration reply unchanged.
        return apiService.getPerpetualConfiguration();
    }

    @Override
    public Single<List<ObjectAmount>> getReservedBalances(String currency) {
        // Locale.ROOT makes the upper-casing the same on every device locale, so "btc" always
        // becomes "BTC". A null currency throws a NullPointerException here, before any Single
        // exists.
        return apiService.getReservedBalances(currency.toUpperCase(Locale.ROOT));
    }

    @Override
    public Single<CacheItem> getProducts() {
        // Delegates to getLoyaltyInfo, so both names give the same zipped product cache.
        return getLoyaltyInfo();
    }

    @Override
    public Single<CacheItem> getLoyaltyInfo() {
        // Single.zip subscribes to both product lists and emits only once both succeed. An error
        // from either list fails the result, and the other reply is dropped.
        return Single.zip(
                apiService.getListProduct(),
                apiService.getListPerpetualProduct(),
                ProductListZipper.INSTANCE
        );
    }

    @Override
    public Single<StringListValue> updatePreferences(StringListValue currencyList) {
        // Uses the same account fetch as getPortfolio, but maps it with an AccountCurrenciesMapper
        // built from currencyList.
        return getPortfolio().map(new AccountCurrenciesMapper(currencyList));
    }

    @Override
    public Single<Position> getTradeDetails(String positionId, String takeProfit, String stopLoss) {
        // The inner map is nested under "trade". For example, takeProfit "120" with an empty
        // stopLoss sends {"trade":{"take_profit":"120"}}; if both are empty, an empty inner map is
        // still sent.
        HashMap signDetails = new HashMap<>();
        if (!FormatUtils.isEmpty(stopLoss)) {
            signDetails.put("stop_loss", stopLoss);
        }

        if (!FormatUtils.isEmpty(takeProfit)) {
            signDetails.put("take_profit", takeProfit);
        }

        HashMap signData = new HashMap<>();
        signData.put("trade", signDetails);
        return apiService.updateStopLossProfitWithPositionIdentifier(positionId, signData);
    }

    @Override
    public Single<OrderInfo> getOrderEstimate(String orderId, double price, double quantity) {
        HashMap<String, String> myDataEBuilder = new HashMap<>();
        // Only positive values are sent; zero, negatives and NaN fail the test and are left out.
        // String.valueOf(double) gives "0.5" for 0.5 but "1.0E-4" for 0.0001.
        if (quantity > 0.0) {
            myDataEBuilder.put("quantity", String.valueOf(quantity));
        }

        if (price > 0.0) {
            myDataEBuilder.put("price", String.valueOf(price));
        }

        return apiService.editOrder(orderId, myDataEBuilder);
    }

    @Override
    public Single<Position> clearPositionStopLossWithIdentifier(String orderCode) {
        return apiService.clearPositionStopLossWithIdentifier(orderCode);
    }

    @Override
    public Single<Positions> getPositionsByQuery(PositionFilter positionFilter) {
        HashMap<String, String> myDataQV4Builder = new HashMap<>();
        // The same page, limit, product_id and status rules as getOpenPositions, but without the
        // funding_currency key.
        myDataQV4Builder.put("page", String.valueOf(positionFilter.type));
        myDataQV4Builder.put("limit", String.valueOf(positionFilter.count));
        if (positionFilter.description != null) {
            myDataQV4Builder.put("product_id", positionFilter.description);
        }
        // getStatusFilter() must not be null here either, because equals is called on its result.
        if (!positionFilter.getStatusFilter().equals("")) {
            myDataQV4Builder.put("status", positionFilter.getStatusFilter());
        }
        return apiService.getPositionWithFundingCurrency(myDataQV4Builder);
    }

    @Override
    public Single<List<Position>> getTradeList(String currency, String side) {
        // funding_currency goes in the first map and side in the second; side is sent only when it
        // is non-null and non-empty, otherwise the second map stays empty.
        HashMap<String, String> signBuilder = new HashMap<>();
        signBuilder.put("funding_currency", currency);
        HashMap<String, String> myDataEBuilder = new HashMap<>();
        if (side != null && !side.equals("")) {
            myDataEBuilder.put("side", side);
        }

        return apiService.closeAllPositionWithFundingCurrency(signBuilder, myDataEBuilder);
    }

    @Override
    public Single<List<Position>> closeAllPositionWithFundingCurrency(Map<String, String> query, Map<String, String> body) {
        // Forwards maps the caller built; getTradeList and getTradesFiltered call the same
        // endpoint with maps made here.
        return apiService.closeAllPositionWithFundingCurrency(query, body);
    }

    @Override
    public Single<List<Position>> getTradesFiltered(String currency, String productCode, String side, String tradingType) {
        // funding_currency, product_id and trading_type are always put, even when null; side
        // follows the same rule as in getTradeList.
        HashMap<String, String> signBuilder = new HashMap<>();
        signBuilder.put("funding_currency", currency);
        signBuilder.put("product_id", productCode);
        signBuilder.put("trading_type", tradingType);
        HashMap<String, String> myDataEBuilder = new HashMap<>();
        if (side != null && !side.equals("")) {
            myDataEBuilder.put("side", side);
        }

        return apiService.closeAllPositionWithFundingCurrency(signBuilder, myDataEBuilder);
    }

    @Override
    public Single<Orders> getOrdersFiltered(DataPage dataPage) {
        HashMap<String, String> myDataQV4Builder = new HashMap<>();
        // Combines the currency pair with page and limit; status is added only when the DataPage
        // reports one.
        myDataQV4Builder.put("currency_pair_code", dataPage.currencyPairCode);
        myDataQV4Builder.put("page", String.valueOf(dataPage.pageNumber));
        myDataQV4Builder.put("limit", String.valueOf(dataPage.itemInPage));
        if (!dataPage.isStatusEmpty()) {
            myDataQV4Builder.put("status", dataPage.getStatus());
        }
        return apiService.getOrdersWithFundingCurrency(myDataQV4Builder);
    }

    @Override
    public Single<OrderInfo> cancelOrderWithIdentifier(String orderCode) {
        return apiService.cancelOrderWithIdentifier(orderCode);
    }

    @Override
    public Single<CommissionDataResponse> getCommissions(PagedRequest pagedRequest) {
        // status and with are optional and sent only when non-null; page and limit are always
        // sent, taken from the request's getters.
        HashMap<String, String> myDataQV4Builder = new HashMap<>();
        if (pagedRequest.status != null) {
            myDataQV4Builder.put("status", pagedRequest.status);
        }

        if (pagedRequest.withParam != null) {
            myDataQV4Builder.put("with", pagedRequest.withParam);
        }

        myDataQV4Builder.put("page", String.valueOf(pagedRequest.getPage()));
        myDataQV4Builder.put("limit", String.valueOf(pagedRequest.getLimit()));

        return apiService.getCommissionList(myDataQV4Builder);
    }

    @Override
    public Single<List<TradeFee>> getTradeFees() {
        // Runs every fee reply through a ConditionFilter holding this repository, as
        // getUserTradeFees and getFeeSchedule do.
        return apiService.getTradeFees()
                .map(new ConditionFilter(this));
    }

    @Override
    public Single<Transactions> getTransactionsByQuery(TransactionQuery transactionQuery) {
        HashMap<String, String> myDataQV4Builder = new HashMap<>();
        // The currency is upper-cased with Locale.ROOT, so a null currency throws here.
        // transaction_type is put as given, even when null.
        myDataQV4Builder.put("currency", transactionQuery.getCurrency().toUpperCase(Locale.ROOT));
        myDataQV4Builder.put("page", String.valueOf(transactionQuery.getPage()));
        myDataQV4Builder.put("limit", String.valueOf(transactionQuery.getLimit()));
        myDataQV4Builder.put("transaction_type", transactionQuery.getTransactionType());
        return apiService.getTransactionsWithCurrency(myDataQV4Builder);
    }

    @Override
    public Completable createBankAccount(String deviceToken, String authToken) {
        // Sets the device token and auth token on an AuthTokenBody and sends that body to
        // updateDeviceToken.
        AuthTokenBody tokenBody = new AuthTokenBody();
        tokenBody.deviceToken = deviceToken;
        tokenBody.authToken = authToken;
        return apiService.updateDeviceToken(tokenBody);
    }

    @Override
    public Completable revokeToken(String lang) {
        HashMap<String, String> signBuilder = new HashMap<>();
        // lang is sent as the only entry, as given.
        signBuilder.put("lang", lang);
        return apiService.updateLanguage(signBuilder);
    }

    @Override
    public Single<Position> clearPositionTakeProfitWithIdentifier(String clientId) {
        return apiService.clearPositionTakeProfitWithIdentifier(clientId);
    }

    @Override
    public Single<ConvertRate> getOrderBook(String pairs, int resolution) {
        // rate_type is always "mid" and resolution is boxed as an Integer;
        // getCurrencyListWithRates uses the same two keys.
        HashMap<String, Object> myDataEBuilder = new HashMap<>();
        myDataEBuilder.put("pairs", pairs);
        myDataEBuilder.put("resolution", resolution);
        myDataEBuilder.put("rate_type", "mid");
        return apiService.getConvertRate(myDataEBuilder);
    }

    @Override
    public Single<Currency[]> getCurrencyList() {
        return apiService.getCurrencyList();
    }

    @Override
    public Completable sendVerificationCode(String resetPasswordToken, String authCode, String password) {
        // The reset request carries the token, the auth code and the new password; the email is
        // not set here.
        ResetPasswordResponse resetRequest = new ResetPasswordResponse();
        ResetPasswordModel resetModel = new ResetPasswordModel();
        resetModel.resetPasswordToken = resetPasswordToken;
        resetModel.authCode = authCode;
        resetModel.password = password;
        resetRequest.resetPasswordModel = resetModel;
        return apiService.resetPassword(getPteVendorId(), resetRequest);
    }

    @Override
    public Single<CurrencyAddress> registerFioAddress(FioAddressRequest fioAddressRequest) {
        return apiService.registerFioAddress(fioAddressRequest);
    }

    @Override
    public Single<List<LeverageLimit>> getTransactionHistory(String currency, String marketType) {
        // Sends currency and market_type as given to the leverage limitation endpoint.
        HashMap<String, String> myDataQV4Builder = new HashMap<>();
        myDataQV4Builder.put("currency", currency);
        myDataQV4Builder.put("market_type", marketType);
        return apiService.getLeverageLimitation(myDataQV4Builder);
    }

    @Override
    public Single<CachedStatusResponse> getSettings() {
        // Passes a fixed, absolute status URL rather than a path, so this call does not depend on
        // the API host resources.
        return apiService.getLiquidStatus("https://service-status.example/api/v2/status.json");
    }

    @Override
    public Single<FundData> getFundList(FundDataRequest fundDataRequest) {
        // page, limit and currency are always sent; status only when it is non-null. getFundData
        // returns this same result.
        HashMap<String, String> myDataQV4Builder = new HashMap<>();
        myDataQV4Builder.put("page", String.valueOf(fundDataRequest.pageNumber));
        myDataQV4Builder.put("limit", String.valueOf(fundDataRequest.itemInPage));
        myDataQV4Builder.put("currency", fundDataRequest.currency);
        if (fundDataRequest.status != null) {
            myDataQV4Builder.put("status", fundDataRequest.status);
        }
        return apiService.getFundList(myDataQV4Builder);
    }

    @Override
    public Single<OrderInfo> createMarketOrder(MarketOrder order) {
        return apiService.createMarketOrder(order);
    }

    @Override
    public Completable deleteSession(String email) {
        HashMap<String, String> signBuilder = new HashMap<>();
        // The email is the only entry sent to resendConfirmEmail.
        signBuilder.put("email", email);
        return apiService.resendConfirmEmail(signBuilder);
    }

    @Override
    public Single<OrderInfo> getLimitEstimate(String orderId, double stopLoss, double takeProfit) {
        HashMap<String, Object> myDataEBuilder = new HashMap<>();
        // Both values are always sent as Double objects, including 0.0; unlike getOrderEstimate,
        // nothing is left out.
        myDataEBuilder.put("take_profit", takeProfit);
        myDataEBuilder.put("stop_loss", stopLoss);
        return apiService.updateStopLossTakeProfit(orderId, myDataEBuilder);
    }

    @Override
    public Single<OAuthRedirectResponse> approveOAuthRequest(String requestId) {
        return apiService.approveOAuthRequest(requestId);
    }

    @Override
    public Completable deleteBank(String keyId) {
        return apiService.deleteBank(keyId);
    }

    @Override
    public Single<FeeResponse> getFeesEstimate(ActionRequest actionRequest) {
        return apiService.getFeesEstimate(actionRequest);
    }

    @Override
    public Single<EarnSubscribeSettings> getUserEarnStatus() {
        return apiService.getUserEarnStatus();
    }

    @Override
    public Single<EarnProduct> subscribeEarn(String assetId) {
        return apiService.subscribeEarn(assetId);
    }

    @Override
    public Single<List<TradeFee>> getFeeSchedule(boolean compact, String feeType) {
        HashMap<String, Object> myDataEBuilder = new HashMap<>();
        // compact goes in as a Boolean and fee_type as given, in an Object-valued map.
        myDataEBuilder.put("compact", compact);
        myDataEBuilder.put("fee_type", feeType);
        return apiService.getUserTradeFees(myDataEBuilder)
                .map(new ConditionFilter(this));
    }

    @Override
    public Single<FeeVolumeInfo> getUserFeeTier() {
        return apiService.getUserFeeTier();
    }

    @Override
    public Single<EarnProduct> unsubscribeEarn(String assetId) {
        return apiService.unsubscribeEarn(assetId);
    }

    @Override
    public Single<List<EarnProduct>> getUserEarnSubscription() {
        return apiService.getUserEarnSubscription();
    }

    @Override
    public Single<JsonElement> getRawProfile(RegistrationRequest registrationRequest) {
        return apiService.signupIndividual(getPteVendorId(), registrationRequest);
    }

    @Override
    public Single<List<EarnProduct>> getEarnAssets() {
        HashMap<String, Object> myDataEBuilder = new HashMap<>();
        // The preference is always the fixed text "in-kind".
        myDataEBuilder.put("preference", "in-kind");

        return apiService.subscribeEarnAll(myDataEBuilder);
    }

    @Override
    public Single<Position> claimPositionWithIdentifier(String orderCode) {
        return apiService.claimPositionWithIdentifier(orderCode);
    }

    @Override
    public Single<WithdrawInfo> initCryptoAddress(String currency) {
        // As in getCryptoAccount, cast fails the Single when the reply is not a WithdrawInfo.
        return apiService.initCryptoAddress(currency).cast(WithdrawInfo.class);
    }

    @Override
    public Single<OrderInfo> createLimitOrder(ParcelableItem parcelableItem) {
        return apiService.createLimitOrder(parcelableItem);
    }

    @Override
    public Single<OrderInfo> createStopOrder(TrailingStopOrderParcel parcelProduct) {
        return apiService.createStopOrder(parcelProduct);
    }

    @Override
    public Single<Position> closePositionWithIdentifier(String key) {
        return apiService.closePositionWithIdentifier(key);
    }

    @Override
    public Single<Orders> getOrdersPage(DataPage dataPage) {
        HashMap<String, String> myDataQV4Builder = new HashMap<>();
        // Sends only the fixed "cfd" trading type and an optional status, with no paging, so it
        // differs from getOrdersSnapshot only by the missing currency pair.
        myDataQV4Builder.put("trading_type", "cfd");
        if (!dataPage.isStatusEmpty()) {
            myDataQV4Builder.put("status", dataPage.getStatus());
        }
        return apiService.getOrdersWithFundingCurrency(myDataQV4Builder);
    }

    @Override
    public Completable removeCryptoAddress(long id) {
        // The long id is turned into its decimal string for the path.
        return apiService.deleteCryptoAddress(String.valueOf(id));
    }

    @Override
    public Single<Response> executeGetRequest(String url) {
        // The client and request are built when this method is called. A malformed URL makes
        // Request.Builder.url throw IllegalArgumentException right here, not as an error of the
        // returned Single.
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        // Runs the call with a fresh client when subscribed
        HttpRequestOnSubscribe onSubscribe = new HttpRequestOnSubscribe(client, request);
        // SingleCreate is the operator behind Single.create, so the work is deferred to
        // subscription.
        return new SingleCreate<>(onSubscribe);
    }

    @Override
    public Single<AffiliationDataResponse> getAffiliations(FilterParams affiliationRequest) {
        // The same optional status and with keys, and the always-sent page and limit, as
        // getCommissions.
        HashMap<String, String> myDataQV4Builder = new HashMap<>();
        if (affiliationRequest.status != null) {
            myDataQV4Builder.put("status", affiliationRequest.status);
        }

        if (affiliationRequest.withParam != null) {
            myDataQV4Builder.put("with", affiliationRequest.withParam);
        }

        myDataQV4Builder.put("page", String.valueOf(affiliationRequest.getPage()));
        myDataQV4Builder.put("limit", String.valueOf(affiliationRequest.getLimit()));

        return apiService.getAffiliationList(myDataQV4Builder);
    }

    @Override
    public Single<BankAccountsResponse> getListBankAccounts() {
        return apiService.getListBankAccounts();
    }

    @Override
    public Single<Position> updateIsolatedMargin(String positionId, String amount) {
        HashMap<String, String> signBuilder = new HashMap<>();
        // amount is sent only when FormatUtils.isEmpty does not reject it; otherwise an empty map
        // goes out.
        if (!FormatUtils.isEmpty(amount)) {
            signBuilder.put("amount", amount);
        }
        return apiService.updateIsolatedMarginWithPositionIdentifier(positionId, signBuilder);
    }

    @Override
    public Single<Currency[]> getCurrencyListWithRates(int resolution) {
        HashMap<String, Object> myDataEBuilder = new HashMap<>();
        // with_rate is always Boolean.TRUE, and rate_type is always "mid", matching getOrderBook.
        myDataEBuilder.put("with_rate", Boolean.TRUE);
        myDataEBuilder.put("resolution", resolution);
        myDataEBuilder.put("rate_type", "mid");
        return apiService.getCurrencyList(myDataEBuilder);
    }

    @Override
    public Single<Account> getAccountInformationWithFundingCurrency(String fundingCurrency) {
        return apiService.getAccountInformationWithFundingCurrency(fundingCurrency);
    }

    @Override
    public Single<Account> getAccountInformationWithRawData(String fundingCurrency) {
        // The raw account reply is passed through AccountInformationMapper.INSTANCE;
        // getAccountInformationWithFundingCurrency returns the typed reply without mapping.
        return apiService.getAccountInformationWithRawData(fundingCurrency).map(AccountInformationMapper.INSTANCE);
    }

    @Override
    public Single<DepositLimitResponse> getAccumulativeDepositCrypto() {
        return apiService.getAccumulativeDepositCrypto();
    }

    @Override
    public Single<DepositLimitResponse> getAccumulativeDepositFiat() {
        return apiService.getAccumulativeDepositFiat();
    }

    @Override
    public Single<WithdrawalInfo> getAccumulativeWithdrawCrypto() {
        return apiService.getAccumulativeWithdrawCrypto();
    }

    @Override
    public Single<WithdrawalInfo> getAccumulativeWithdrawFiat() {
        return apiService.getAccumulativeWithdrawFiat();
    }

    @Override
    public Single<Affiliate> getAffiliate() {
        return apiService.getAffiliate();
    }

    @Override
    public Single<List<PrivacyPolicyItem>> getAllPrivacyPolicy() {
        return apiService.getAllPrivacyPolicy();
    }

    @Override
    public Single<List<EarnProduct>> getAvailableEarnAssets() {
        return apiService.getAvailableEarnAssets();
    }

    @Override
    public Single<CryptoAddressResponse> getCryptoAddressList() {
        return apiService.getCryptoAddressList();
    }

    @Override
    public Single<List<PrivacyPolicyItem>> getPrivacyPolicy() {
        return apiService.getPrivacyPolicy();
    }

    @Override
    public Single<UserInfo> setQashAsFeeCurrency(boolean enable) {
        HashMap<String, Object> myDataEBuilder = new HashMap<>();
        myDataEBuilder.put("enable", enable);
        // enable is sent as a Boolean together with a fixed fee currency code.
        myDataEBuilder.put("fee_currency", "QASH");
        return apiService.setQashAsFeeCurrency(myDataEBuilder);
    }

    @Override
    public Single<LoginResponse> login(String email, String password) {
        // Builds the same UserHolder as signIn but leaves authCode unset and calls the login
        // endpoint without a code.
        UserHolder userHolder = new UserHolder();
        UserCredentials credentials = new UserCredentials();
        userHolder.user = credentials;
        credentials.email = email;
        credentials.password = password;
        return apiService.login(getPteVendorId(), userHolder);
    }

    @Override
    public Single<UserInfo> uploadSurveyData(String userId, UserAttributeHolder userAttributeHolder) {
        return apiService.uploadSurveyData(userId, userAttributeHolder);
    }

    // Calls the app makes under these names; each goes to the endpoint of the same request.

    @Override
    public Single<UserInfo> getCurrentUser() {
        return apiService.getUserInformationWithIdentifier();
    }

    @Override
    public Single<UserInfo> getUserInfo(String accountId) {
        return apiService.getUserInformationWithIdentifier();
    }

    @Override
    public Single<UserInfo> getSurveyRequired(boolean includeCryptoAccounts) {
        return apiService.getUserInformationWithIdentifier();
    }

    @Override
    public Single<Currency[]> getCurrencyById(int currency) {
        // The int argument is forwarded as the resolution, so the result is the same rate-bearing
        // currency list as getCurrencyListWithRates.
        return getCurrencyListWithRates(currency);
    }

    @Override
    public Single<LoginResponse> loginWithCredentials(String username, String password) {
        // Calls login, so no auth code is sent.
        return login(username, password);
    }

    @Override
    public Single<Orders> getOrderHistory(DataPage page) {
        // Calls getOrdersByQuery, so its page, limit and status rules hold here.
        return getOrdersByQuery(page);
    }

    @Override
    public Single<Position> getTradeForPair(String id, String currency) {
        // Calls getPositionWithIdentifier with id only; currency is not sent.
        return apiService.getPositionWithIdentifier(id);
    }

    @Override
    public Single<FundData> getFundData(FundDataRequest request) {
        // Calls getFundList, so the same rule applies: status is sent only when non-null.
        return getFundList(request);
    }

    @Override
    public Single<StringListValue> getPreferences() {
        // Returns the funding currency list produced by getFundingCurrencies.
        return getFundingCurrencies();
    }

    @Override
    public Single<AffiliationDataResponse> getAffiliationData(FilterParams params) {
        // Calls getAffiliations, so status and with are sent only when non-null.
        return getAffiliations(params);
    }
}
