/*
 * Casts each emitted item to AccountsResponse and hands it to the presenter's accounts handler.
 */
package unnamed

import io.reactivex.functions.Consumer

class AccountsConsumer<T> constructor(val presenter: UserInfoPresenter) : Consumer<Any> {

    override fun accept(t: Any) {
        t as AccountsResponse
        presenter.accountsHandler.onAccountsLoaded(t)
    }
}
