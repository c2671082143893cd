/*
 * Shows the deposit address screens for one crypto code on a FioAddressView. When the session
 * becomes active, this loads the tag-type settings and asks the interactor to check the address.
 * The interactor then calls the show methods here, and several of them store the WithdrawInfo in
 * account and start the next Rx request, whose consumers report back to this object.
 * showDepositOptions is the shared end point and chooses between tag, one-time and plain address
 * screens from symbolInfo, destinationTagTypes and account, so those must be set before it runs.
 * Every subscription goes into the interactor's disposables.
 */
package unnamed;

import android.content.Context;

import com.gartator.liquid.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Drives the FioAddressView for one crypto code, and also serves as the DepositCryptoInteractor's view,
 * receiving its results.
 */
public class WithdrawAddressPresenter extends BasePresenter<FioAddressView, DepositCryptoInteractor> implements TransactionView {
    /**
     * Latest WithdrawInfo from the interactor. fetchDepositAddress does nothing while it is null,
     * but showDeposit, showHistoryError and showDepositOptions read it without a null check.
     */
    public WithdrawInfo account;
    /**
     * Tag kind for cryptoCode ("payment_id", "destination_tag" or "memo"), set by parseMemoTypes;
     * it stays empty when the code has no entry.
     */
    public String tagName = "";
    public String cryptoCode;
    /**
     * Set in showWithdrawal from the CurrencyAddress's address and passed to the FIO status views.
     */
    public String balance = "";
    /**
     * When true, hideProgress shows the token as unavailable instead of the deposit options.
     */
    public boolean lockedOut = false;
    public boolean skipDeposit = false;
    /**
     * True once setRefreshing has shown the deposit warning.
     */
    public boolean shownPrompt = false;
    public Currency symbolInfo;
    /**
     * Network label from FormatUtils.getCryptoNetworkLabel, shown by the deposit warning and by
     * showSpNetwork.
     */
    public String feeText;
    /**
     * Maps currency codes to their tag kind; it is null until parseMemoTypes runs, and
     * showDepositOptions dereferences it.
     */
    public HashMap<String, String> destinationTagTypes;
    public boolean isFioFlow;
    public FioLinkPresenter fioLinkPresenter;

    public WithdrawAddressPresenter(Context context, DepositCryptoInteractor errorPresenter) {
        this.context = context;
        this.interactor = errorPresenter;
        // Results from the DepositCryptoInteractor come back to this object through the TransactionView
        // callbacks.
        errorPresenter.view = this;
        this.fioLinkPresenter = new FioLinkPresenter(this, new FioLinkModel(errorPresenter.dataManager.api));
    }

    /**
     * After the deposit warning: a crypto account without an address gets one generated (POST
     * init_address); otherwise its address is loaded.
     */
    public void fetchDepositAddress() {
        if (this.account == null) {
            return;
        }
        this.view.showLoading();
        if (this.isEmptyOrZero(this.account.address)) {
            this.interactor.initAddress(String.valueOf(this.account.id));
        } else {
            this.interactor.fetchAddress(String.valueOf(this.account.id));
        }
    }

    @Override
    public void onSessionStateChanged(boolean z) {
        // Work starts only for a true state with a code set. Parsing comes first so
        // destinationTagTypes and tagName exist before any later callback reaches
        // showDepositOptions.
        if (z && !FormatUtils.isNullOrEmpty(this.cryptoCode)) {
            parseMemoTypes(this.interactor.dataManager.config.getEdgeCaseCurrencies());
            this.interactor.checkAddress(this.cryptoCode);
        }
    }

    /**
     * Returns false for a null code or one in the FIO config list. For any other code it also
     * calls interactor.refresh() before returning true, so each call has that side effect.
     */
    public boolean isNewAddress() {
        List<String> availableCryptoList = this.interactor.dataManager.config.getFioConfig();
        if (this.cryptoCode == null || availableCryptoList.contains(this.cryptoCode)) {
            return false;
        }
        this.interactor.refresh();
        return true;
    }

    @Override
    public void showOrderDetail(WithdrawInfo accountResponse) {
        // Stored first so that later callbacks reading account see this response.
        this.account = accountResponse;
        DepositCryptoInteractor errorPresenter = this.interactor;
        String assetSymbol = accountResponse.currency;

        // A failed lookup ends without a currency (CurrencyInfoFallback); firstOrError reports it.
        Disposable disposable = errorPresenter.dataManager.fetchCurrency(assetSymbol).firstOrError().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new OrderDetailConsumer(errorPresenter), this::showFetchError);
        errorPresenter.disposables.add(disposable);

    }

    @Override
    public void showOrderSummary(WithdrawInfo walletInfo) {
        this.account = walletInfo;
        this.view.dismissLoading();
        String address = walletInfo.address;
        boolean isInvalid = false;
        // The address is rejected if it is null, empty or "0", or shorter than two characters: for
        // example "x" and "0" fail here, while "ab" passes on.
        if (this.isEmptyOrZero(address) || address.length() < 2) {
            isInvalid = true;
        } else if (address.contains(",")) {
            // A comma-separated address needs at least two parts, none of them empty or zero
            String[] parts = address.split(",");
            // split drops trailing empty strings, so "a," gives one part and fails, ",a" gives an
            // empty first part and fails in the loop, and "a,b" passes.
            if (parts.length < 2) {
                isInvalid = true;
            } else {
                for (String part : parts) {
                    if (this.isEmptyOrZero(part)) {
                        isInvalid = true;
                        break;
                    }
                }
            }
        }
        if (isInvalid) {
            this.view.showTokenNotAvailable(this.cryptoCode);
        } else {
            DepositCryptoInteractor errorPresenter = this.interactor;
            String assetSymbol = this.cryptoCode;

            // Only a valid address goes on to load withdraw info, keyed by cryptoCode rather than
            // by the account's own currency field.
            Disposable disposable = errorPresenter.dataManager.fetchWithdrawInfo(assetSymbol).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new OrderSummaryConsumer(errorPresenter), new OrderSummaryErrorConsumer(errorPresenter));
            errorPresenter.disposables.add(disposable);

        }
    }

    @Override
    public void showDeposit(Currency currencyResponse) {
        this.symbolInfo = currencyResponse;
        // account must already be set, because account.address is read without a null check.
        feeText = FormatUtils.getCryptoNetworkLabel(this.context, currencyResponse);
        // Without a usable address, the deposit warning is shown with its flag set to true;
        // otherwise the address is fetched for the stored account id.
        if (this.isEmptyOrZero(this.account.address)) {
            this.view.dismissLoading();
            this.setRefreshing(true);
        } else {
            this.interactor.fetchAddress(String.valueOf(this.account.id));
        }

    }

    @Override
    public void showOrderUpdate(WithdrawInfo order) {
        this.account = order;
        DepositCryptoInteractor errorPresenter = this.interactor;
        // The id is sent as a string, and success goes to ShowResultConsumer, the same consumer
        // SubscribeRunnable uses.
        String accountId = String.valueOf(order.id);

        Disposable disposable = errorPresenter.dataManager.getCryptoAccount(accountId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShowResultConsumer(errorPresenter), new OrderUpdateErrorConsumer(errorPresenter));
        errorPresenter.disposables.add(disposable);

    }

    @Override
    public void showFetchError(Throwable th) {
        this.view.dismissLoading();
        this.view.showMessage(AppUtils.getErrorMessage(this.context, th));
        // Which error-address variant appears depends on whether cryptoCode is in the remote
        // one-time address list.
        this.view.showErrorAddress(this.isOneTimeAddress());

    }

    @Override
    public void showTransactionError(Throwable th) {
        // Handled the same way as showFetchError.
        this.view.dismissLoading();
        this.view.showMessage(AppUtils.getErrorMessage(this.context, th));
        this.view.showErrorAddress(this.isOneTimeAddress());
    }

    @Override
    public void showCancelError(Throwable th) {
        // Deposit options are shown before the error is examined, so the address info appears
        // whatever the failure.
        this.showDepositOptions();
        String message = AppUtils.getErrorMessage(this.context, th);
        // Only a not-found error whose message matches the FIO-address-missing text, compared
        // ignoring case, switches to the unregistered view. isAdded tells whether cryptoCode is in
        // the interactor's address list.
        if (AppUtils.isNotFoundError(th) && message != null && message.equalsIgnoreCase(this.getString2(R.string.be_error_fio_address_not_exists))) {
            boolean isAdded = this.interactor.getAddressesList().contains(this.cryptoCode);
            this.view.showFioUnregistered(isAdded);
        }

        this.view.dismissLoading();
    }

    @Override
    public void showHistoryError(Throwable th) {
        // Responds to the error by fetching the address again for the current account.
        this.interactor.fetchAddress(String.valueOf(this.account.id));
    }

    @Override
    public void showSubmitError(Throwable th) {
        this.view.showMessage(AppUtils.getErrorMessage(this.context, th));
        this.view.dismissLoading();
    }

    @Override
    public void showProgress() {
        this.interactor.refresh();
    }

    @Override
    public void setRefreshing(boolean z) {
        // Once this is set, showDepositOptions no longer adds the sub-address warning.
        this.shownPrompt = true;
        this.view.showWarningDeposit(this.cryptoCode, this.tagName, this.feeText, z);
    }

    @Override
    public void hideProgress() {
        // isNewAddress runs only when not locked out. For a code outside the FIO list it refreshes
        // the interactor, and no options are shown here.
        if (this.lockedOut) {
            this.view.showTokenNotAvailable(this.cryptoCode);
        } else if (!this.isNewAddress()) {
            this.showDepositOptions();
        }
    }

    @Override
    public void showWithdrawal(CurrencyAddress currencyAddress) {
        this.showDepositOptions();
        boolean isAdded = this.interactor.getAddressesList().contains(this.cryptoCode);
        this.balance = currencyAddress.getAddress();
        List<WalletAddress> walletAddressList = currencyAddress.getCurrencies();
        WalletAddress currency = null;
        // Picks the first WalletAddress whose currency equals cryptoCode ignoring case; for
        // example, cryptoCode "abc" matches an entry "ABC".
        if (!walletAddressList.isEmpty()) {
            Iterator<WalletAddress> iterator = walletAddressList.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    WalletAddress foundCurrency = iterator.next();
                    if (this.cryptoCode.equalsIgnoreCase(foundCurrency.getCurrency())) {
                        currency = foundCurrency;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // No match or an empty status means not linked, while pending and confirmed each have
        // their own view. Any other status shows no FIO view, but loading is still dismissed.
        if (currency == null || currency.isStatusEmpty()) {
            this.view.showFioNotLinked(this.balance, isAdded, this.cryptoCode);
        } else if (currency.isPending()) {
            this.view.showFioInProgress(this.balance, isAdded);
        } else if (currency.isConfirmed()) {
            this.view.showFioRegistered(this.balance, isAdded);
        }
        this.view.dismissLoading();
    }

    public boolean isOneTimeAddress() {
        // Reads the android_one_time_address_crypto_list remote value as a JSON string list and
        // checks it for cryptoCode. For example, ["abc","def"] with "def" gives true; the check is
        // case-sensitive.
        ActivationPresenter configRepository = this.interactor.dataManager.config.remoteConfig;
        String json = configRepository.remoteConfig.getString("android_one_time_address_crypto_list");
        return ((List) configRepository.gson.fromJson(json, new StringListTypeToken(null).getType())).contains(this.cryptoCode);
    }

    public final void showDepositOptions() {
        // A currency with hasMemo, or with an entry in destinationTagTypes, gets the tag screen
        // before the one-time check is made. symbolInfo, destinationTagTypes and account must all
        // be non-null here.
        if (this.symbolInfo.hasMemo || this.destinationTagTypes.containsKey(this.cryptoCode)) {
            this.view.showEdgeCaseInfo(this.symbolInfo, this.account.address, this.tagName);
            if (!this.shownPrompt) {
                this.view.showSubAddressWarning(this.symbolInfo, CryptoTagUtils.INSTANCE.getTagLabelFor(this.tagName, this.context));
            }
        } else if (this.isOneTimeAddress()) {
            this.view.showOneTimeAddressInfo(this.symbolInfo, this.account.address);
        } else {
            this.view.showDepositInfo(this.symbolInfo, this.account.address);
        }
        // The network label is shown in every branch.
        this.view.showSpNetwork(this.feeText);
    }

    /**
     * Later lists override earlier ones, so a code listed both as payment id and as memo ends up
     * mapped to "memo".
     */
    public final void parseMemoTypes(CurrencyTagSettings currencyTagSettings) {
        ArrayList<String> paymentIds = currencyTagSettings.getPaymentIdCurrencies();
        ArrayList<String> destinationTags = currencyTagSettings.getDestinationTagCurrencies();
        ArrayList<String> memos = currencyTagSettings.getMemoCurrencies();
        this.destinationTagTypes = new HashMap<>();
        for (String str : paymentIds) {
            this.destinationTagTypes.put(str, "payment_id");
        }
        for (String str2 : destinationTags) {
            this.destinationTagTypes.put(str2, "destination_tag");
        }
        for (String str3 : memos) {
            this.destinationTagTypes.put(str3, "memo");
        }
        // tagName changes only when cryptoCode has an entry; otherwise it keeps its previous
        // value.
        if (this.destinationTagTypes.containsKey(this.cryptoCode)) {
            this.tagName = this.destinationTagTypes.get(this.cryptoCode);
        }
    }

    /**
     * Treats null, "" and "0" as no value, while "00" and " 0" do not count.
     */
    public final boolean isEmptyOrZero(String str) {
        return FormatUtils.isNullOrEmpty(str) || "0".equalsIgnoreCase(str);
    }


}
