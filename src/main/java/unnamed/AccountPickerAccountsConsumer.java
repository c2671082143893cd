package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The fresh accounts of the account picker; their balances are fetched next.
 */
public final class AccountPickerAccountsConsumer implements Consumer<AccountsResponse> {
    public final QuickExchangeInteractor interactor;

    public AccountPickerAccountsConsumer(QuickExchangeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(AccountsResponse value) {
        ((AccountPickerPresenter) interactor.view).loadAccountInformation(value);
    }
}
