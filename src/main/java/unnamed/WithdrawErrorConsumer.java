/*
 * Sends the error of a failed withdrawal-related request to the view of the one owner it was built
 * with: a WithdrawFiatInteractor, a SearchPresenter whose view is cast to CryptoWithdrawCallback,
 * or a DepositPresenter. Each public constructor sets one field through the private one, and
 * accept calls only the first non-null owner whose view is attached, so an error arriving after
 * the view is detached is dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A withdrawal request failed: the error goes to the presenter of the flow that sent it.
 */
public final class WithdrawErrorConsumer implements Consumer<Throwable> {
    public final WithdrawFiatInteractor fiatInteractor;
    public final SearchPresenter cryptoInteractor;
    public final DepositPresenter addressInteractor;

    public WithdrawErrorConsumer(WithdrawFiatInteractor interactor) {
        this(interactor, null, null);
    }

    public WithdrawErrorConsumer(SearchPresenter interactor) {
        this(null, interactor, null);
    }

    public WithdrawErrorConsumer(DepositPresenter interactor) {
        this(null, null, interactor);
    }

    private WithdrawErrorConsumer(WithdrawFiatInteractor fiat, SearchPresenter crypto, DepositPresenter address) {
        this.fiatInteractor = fiat;
        this.cryptoInteractor = crypto;
        this.addressInteractor = address;
    }

    @Override
    public void accept(Throwable throwable) {
        if (fiatInteractor != null && fiatInteractor.view != null) {
            fiatInteractor.view.onWithdrawError(throwable);
        } else if (cryptoInteractor != null && cryptoInteractor.view != null) {
            ((CryptoWithdrawCallback) cryptoInteractor.view).onWithdrawError(throwable);
        } else if (addressInteractor != null && addressInteractor.view != null) {
            // The address flow reports through onAddressError.
            addressInteractor.view.onAddressError(throwable);
        }
    }
}
