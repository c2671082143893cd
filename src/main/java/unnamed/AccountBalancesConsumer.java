/*
 * Success consumer of the accounts load: hands the response to the interactor's view, which must
 * be an AccountPickerPresenter or the cast throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The accounts with their balances.
 */
public final class AccountBalancesConsumer implements Consumer<AccountsResponse> {
    public final QuickExchangeInteractor interactor;

    public AccountBalancesConsumer(QuickExchangeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(AccountsResponse value) {
        ((AccountPickerPresenter) interactor.view).onBalanceChanged(value);
    }
}
