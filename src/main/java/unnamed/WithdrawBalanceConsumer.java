package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The account of the fiat withdrawal currency (its free balance) reaches WithdrawFiatPresenter.
 */
public final class WithdrawBalanceConsumer implements Consumer<Account> {
    public final WithdrawFiatInteractor interactor;

    public WithdrawBalanceConsumer(WithdrawFiatInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Account account) {
        if (interactor.view != null) {
            interactor.view.onBalanceLoaded(account);
        }
    }
}
