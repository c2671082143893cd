package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded account of a currency to the screen that asked for it: the crypto withdrawal
 * (through SearchPresenter: its free balance) or the positions screen (through
 * AccountInformationPresenter: the account summary).
 */
public final class AccountInformationConsumer implements Consumer<Account> {
    public final SearchPresenter interactor;
    public final AccountInformationPresenter summaryInteractor;

    public AccountInformationConsumer(SearchPresenter interactor) {
        this.interactor = interactor;
        this.summaryInteractor = null;
    }

    public AccountInformationConsumer(AccountInformationPresenter summaryInteractor) {
        this.interactor = null;
        this.summaryInteractor = summaryInteractor;
    }

    /**
     * The crypto withdrawal interactor's view must be a CryptoWithdrawCallback, or the cast throws.
     */
    @Override
    public void accept(Account account) {
        if (interactor != null) {
            ((CryptoWithdrawCallback) interactor.view).onBalanceLoaded(account);
        } else {
            summaryInteractor.view.onSummaryLoaded(account);
        }
    }
}
