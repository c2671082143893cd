/*
 * Sends the result of a successful withdrawal-related request to the view of the one owner it was
 * built with, as the error consumer does. The result comes as Object and is converted per owner:
 * cast to Withdrawal for the fiat interactor, wrapped by CryptoWithdrawalSuccess.from for
 * SearchPresenter, or cast to CryptoAddress for DepositPresenter.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A withdrawal request went through: the fiat withdrawal (WithdrawFiatInteractor), the crypto
 * withdrawal (SearchPresenter) and the new withdrawal address (DepositPresenter) each
 * tell their presenter.
 */
public final class WithdrawSuccessConsumer implements Consumer<Object> {
    public final WithdrawFiatInteractor fiatInteractor;
    public final SearchPresenter cryptoInteractor;
    public final DepositPresenter addressInteractor;

    public WithdrawSuccessConsumer(WithdrawFiatInteractor interactor) {
        this(interactor, null, null);
    }

    public WithdrawSuccessConsumer(SearchPresenter interactor) {
        this(null, interactor, null);
    }

    public WithdrawSuccessConsumer(DepositPresenter interactor) {
        this(null, null, interactor);
    }

    /**
     * Only the public constructors call this, so exactly one field is non-null.
     */
    private WithdrawSuccessConsumer(WithdrawFiatInteractor fiat, SearchPresenter crypto, DepositPresenter address) {
        this.fiatInteractor = fiat;
        this.cryptoInteractor = crypto;
        this.addressInteractor = address;
    }

    @Override
    public void accept(Object result) {
        if (fiatInteractor != null && fiatInteractor.view != null) {
            fiatInteractor.view.onWithdrawSuccess((Withdrawal) result);
        } else if (cryptoInteractor != null && cryptoInteractor.view != null) {
            ((CryptoWithdrawCallback) cryptoInteractor.view).onWithdrawalSuccess(CryptoWithdrawalSuccess.from(result));
        } else if (addressInteractor != null && addressInteractor.view != null) {
            // Any other result type makes this cast throw ClassCastException.
            addressInteractor.view.onWithdrawLoaded((CryptoAddress) result);
        }
    }
}
