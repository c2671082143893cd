/*
 * Presenter for submitting a crypto address with its label and sub-address, resolving a FIO
 * address and confirming by token. It registers itself as the DepositPresenter host's view and
 * runs each API request on an IO thread. Results are handled on the main thread, and every
 * subscription joins the host's disposables. submitWithdraw stores the address and sub-address
 * that onAddressError later formats into its messages. The id stored by onWithdrawLoaded is the
 * one that confirmAddress sends. currency is set from outside and passed with submitWithdraw and
 * resolveFioAddress.
 */
package unnamed;

import android.content.Context;

import com.gartator.liquid.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mobi.gartator.ui.base.BasePresenter;

public class WithdrawPresenter extends BasePresenter<SecurityView, DepositPresenter> implements ErrorView {
    /**
     * Last loaded result; it is null until onWithdrawLoaded and is handed to showTwoFactor after
     * confirmation.
     */
    public CryptoAddress withdrawInfo;
    /**
     * Sent by confirmAddress; it is 0 until onWithdrawLoaded sets it.
     */
    public long withdrawId;
    /**
     * Address from the last submitWithdraw, filled into the invalid-address message.
     */
    public String address;
    public String memo = "";
    /**
     * Sub-address from the last submitWithdraw, filled into the two memo error messages.
     */
    public String destinationTag = "";
    public String currency;
    public CryptoAddress cryptoAddress;
    public Long addressId;
    public String subAddressTitle;
    /**
     * Sent as the memo type with each submitWithdraw; it starts as "none".
     */
    public String memoType = "none";

    public WithdrawPresenter(Context context, DepositPresenter host) {
        this.context = context;
        this.interactor = host;
        // Makes the host route its results and errors to the ErrorView methods below.
        host.view = this;
    }

    @Override
    public void onConfirmationLoaded(DepositAddressResponse data) {
        AddressValidation addressValidation = data.getPublicAddress();
        // A valid address is shown, and a memo hint and value are shown only when both memo and
        // memo type are non-empty. An invalid address only hides the keyboard, and a null
        // validation shows nothing; showProgress runs in every case.
        if(addressValidation!=null) {
            if(addressValidation.isValid()) {
                view.showMessage(addressValidation.getAddress());
                if (!FormatUtils.isNullOrEmpty(addressValidation.getMemo()) && !FormatUtils.isNullOrEmpty(addressValidation.getMemoType())) {
                    String memoTypeHint = CryptoTagUtils.INSTANCE.getWithdrawHintFor(addressValidation.getMemoType(),context);
                    view.showCredentials(memoTypeHint, addressValidation.getMemo());
                }
            }else{
                view.hideKeyboard();
            }
        }
        view.showProgress();
    }

    @Override
    public void onWithdrawLoaded(CryptoAddress data) {
        this.withdrawInfo = data;
        withdrawId = data.id;
        this.view.showProgress();
        this.view.showSuccess();
    }

    @Override
    public void onSessionStateChanged(boolean isActive) {

    }

    /**
     * Stores the address and sub-address, then sends the address, currency, code, label, memo type
     * and sub-address to the API in that order. Success goes to WithdrawSuccessConsumer and errors
     * to WithdrawErrorConsumer, both built on the host.
     */
    public void submitWithdraw(String address, String authCode, String label, String subAddress) {
        DepositPresenter host = this.interactor;
        this.address = address;
        this.destinationTag = subAddress;
        Disposable disposable = host.dataManager.api
                .getBankAccountsFiltered(address, currency, authCode, label, memoType, subAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WithdrawSuccessConsumer(host), new WithdrawErrorConsumer(host));
        host.disposables.add(disposable);
        // Runs right after subscribing, without waiting for the response; the result handlers call
        // showProgress later.
        view.hideProgress();
    }

    /**
     * Looks up the public address behind a FIO address (GET get_pub_address). A hit is shown by
     * onConfirmationLoaded; a failure under the FIO address field.
     */
    public void resolveFioAddress(String fioAddress) {
        DepositPresenter host = this.interactor;
        Disposable disposable = host.dataManager.api
                .getDepositStatus(fioAddress, currency)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConfirmationLoaded, this::onSubmitError);
        host.disposables.add(disposable);
        view.hideProgress();
    }

    /**
     * Sends the emailed confirmation token for the address requested by submitWithdraw
     * (POST crypto_withdrawal_addresses/{id}/verify).
     */
    public void confirmAddress(String token) {
        DepositPresenter host = this.interactor;
        Disposable disposable = host.dataManager.api
                .updateWithdrawStatus(withdrawId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConfirmed, this::onTokenError);
        host.disposables.add(disposable);
        view.hideProgress();
    }

    @Override
    public void onSubmitError(Throwable e) {
        this.view.showProgress();
        this.view.showWarning(AppUtils.getErrorMessage(context, e));
    }

    @Override
    public void onAddressError(Throwable e) {
        view.showProgress();
        String message = AppUtils.getErrorMessage(context, e);
        // The message is compared, ignoring case, with known backend texts. On a match it is used
        // as a format string with the stored address, or the stored sub-address for the two memo
        // errors, so a text with one %s gets that value filled in.
        if (message.equalsIgnoreCase(context.getString(R.string.be_error_invalid_crypto_address))){
            view.showNotice(String.format(message, address));
        } else if (message.equalsIgnoreCase(context.getString(R.string.be_error_memo_value_not_unique)) || message.equalsIgnoreCase(context.getString(R.string.be_error_memo_value_invalid))){
            view.showNotice(String.format(message, destinationTag));
        } else {
            view.showNotice(message);
        }
    }

    @Override
    public void onTokenError(Throwable e) {
        view.showProgress();
        String message = AppUtils.getErrorMessage(context, e);
        // Only this exact text, in any case, clears the inputs; every other error is shown as a
        // notice.
        if (message.equalsIgnoreCase("Confirmation token is invalid")) {
            view.clearInputs();
        } else {
            view.showNotice(message);
        }
    }

    @Override
    public void onFeeError(Currency currency) {
        // The network label for the currency comes from FormatUtils and the context.
        view.showEmailError(FormatUtils.getCryptoNetworkLabel(context, currency));
    }

    @Override
    public void onConfirmed() {
        // After confirmation, the view gets the currency and the info stored by onWithdrawLoaded.
        this.view.showProgress();
        this.view.showTwoFactor(currency, withdrawInfo);
    }

    @Override
    public void showError(Throwable e) {
        // Generic errors are shown as warnings, the same way as submit errors.
        onSubmitError(e);
    }
}
