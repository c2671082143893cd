/*
 * Callback interface for the results of adding a withdrawal address: loaded confirmation and
 * address data, completed confirmation, and separate error callbacks. onFeeError receives a
 * Currency rather than a Throwable.
 */
package unnamed;

/**
 * Results of DepositPresenter (the add-withdrawal-address interactor), delivered to
 * WithdrawPresenter.
 */
public interface ErrorView extends BaseInteractorOutput {
    void onConfirmationLoaded(DepositAddressResponse data);

    void onWithdrawLoaded(CryptoAddress data);

    void onSubmitError(Throwable e);

    void onAddressError(Throwable e);

    void onTokenError(Throwable e);

    void onFeeError(Currency currency);

    void onConfirmed();

    void showError(Throwable e);
}
