/*
 * Casts each emitted item to UserInfo and passes it to showDetails on the interactor's view, which
 * must be a TransactionsView3.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class AccountHistoryUserInfoConsumer implements Consumer {
    public final AccountHistoryInteractor interactor;

    public AccountHistoryUserInfoConsumer(AccountHistoryInteractor accountHistoryInteractor) {
        this.interactor = accountHistoryInteractor;
    }

    @Override
    public final void accept(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        ((TransactionsView3) this.interactor.view).showDetails(userInfo);
    }
}
