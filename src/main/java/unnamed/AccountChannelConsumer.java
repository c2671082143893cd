/*
 * Last step of the account channel stream: each Account that reaches it is handed to the
 * presenter's view as the new positions summary.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A pushed account update refreshes the positions screen's summary.
 */
public final class AccountChannelConsumer implements Consumer<Account> {
    public final AccountInformationPresenter interactor;

    public AccountChannelConsumer(AccountInformationPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Account account) {
        interactor.view.onSummaryUpdated(account);
    }
}
