/*
 * Forwards each emitted WalletAccount to the presenter's view through showAccount, with no
 * filtering or transformation.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class AccountConsumer implements Consumer<WalletAccount> {

    public final AccountInformationPresenter presenter;

    public AccountConsumer(AccountInformationPresenter accountInformationPresenter) {
        this.presenter = accountInformationPresenter;
    }

    @Override
    public final void accept(WalletAccount account2) {
        this.presenter.view.showAccount(account2);
    }
}
